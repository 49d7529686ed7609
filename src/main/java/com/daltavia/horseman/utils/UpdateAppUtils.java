/*
 * Builder-style update check. from creates an instance for one activity; checkBy,
 * serverVersionName and apkPath set its fields; and update then compares the installed version
 * with the server's. Only when the server version is higher does update show a dialog whose
 * confirm button starts the background download. serverVersionName must be set before update is
 * called.
 */
package com.daltavia.horseman.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 版本更新：服务端版本较新时弹窗询问，确定后由 DownloadAppUtils 下载，UpdateAppReceiver 显示进度并安装。
 * 用法：UpdateAppUtils.from(activity).checkBy(1001).serverVersionName("2").apkPath(url).update();
 */
public class UpdateAppUtils {

    /**
     * 下载时是否在通知栏显示进度
     */
    public static boolean showNotification = true;
    /**
     * Android 7.0 以上通过 FileProvider（authority 为 包名.fileprovider）把 apk 交给安装器
     */
    public static boolean needFitAndroidN = true;

    private Activity activity;
    private int checkBy = 1001;
    private String serverVersionName;
    private String apkPath;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    /**
     * 1001 按 versionName 比较，其他值按 versionCode 比较；都按点分的各段数字比较。
     */
    public UpdateAppUtils checkBy(int checkBy) {
        this.checkBy = checkBy;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public void update() {
        String localVersion;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // versionCode is turned into text so the same dotted comparison handles both modes.
            localVersion = checkBy == 1001 ? info.versionName : String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Zero or positive means the installed version is equal or newer, so no dialog appears.
        if (compareVersion(localVersion, serverVersionName) >= 0) {
            return;
        }
        new AlertView("发现新版本", "是否下载并安装新版本 " + serverVersionName + "？", "取消", null, new String[]{"立即更新"}, activity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only position 0, the single entry of the button array, starts the download; any
                // other position does nothing here.
                if (position == 0) {
                    ToastUtils.showShortMessage(activity, "正在后台下载新版本");
                    DownloadAppUtils.download(activity, apkPath, serverVersionName);
                }
            }
        }).setCancelable(true).show();
    }

    /**
     * 按点分的各段数字比较版本名（如 1.0.2），缺的段按 0 算
     */
    public static int compareVersion(String a, String b) {
        // The dot is escaped because split takes a regular expression; every segment must be
        // decimal digits for Integer.parseInt.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Example: "1.0.2" against "1.1" ties at 1, then 0 < 1 gives -1; "1.0" against "1"
            // compares 0 with a padded 0 and returns 0.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
