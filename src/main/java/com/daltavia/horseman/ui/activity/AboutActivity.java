/*
 * Shows the installed version and the cache size of the app's SD-card folder, and offers three
 * actions. At start, initViewsAndEvents sets the version text, fires an asynchronous
 * server-version request that fills apkVersionBean, and measures the cache. onClick dispatches on
 * view id: the check action compares versions and, through the storage permission request, starts
 * an update from the server's download URL. The cache action confirms and then deletes the folder.
 * The exit action confirms, clears the login and BaseAppManager, and opens LoginActivity.
 */
package com.daltavia.horseman.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.ui.BaseAppManager;
import com.example.jiangjr.basic.utils.FileCacheUtil;
import com.example.jiangjr.basic.utils.FileUtils;
import com.daltavia.horseman.R;
import com.daltavia.horseman.bean.ApkVersionBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.permission.RequestPermission;
import com.daltavia.horseman.result.ApkVersionResult;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.ToastUtils;
import com.daltavia.horseman.utils.UpdateAppUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class AboutActivity extends BaseAppActivity {
    @InjectView(R.id.tv_about_download)
    TextView tvAboutDownload;
    @InjectView(R.id.tv_new)
    TextView tvNew;
    /**
     * 缓存
     */
    @InjectView(R.id.tv_size)
    TextView mCache;
    /**
     * Set only by showCacheSize when an SD card is present; deleteCache treats null as nothing to
     * delete.
     */
    private String filePath;
    /**
     * Created with the activity, so delayed runnables posted here run on that same thread and can
     * touch views.
     */
    private Handler mHandler = new Handler();
    private int count;
    private ProgressDialog pdialog;
    private ApkVersionBean apkVersionBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        tvAboutDownload.setText("当前版本：" + getVersion());
        // The request is asynchronous, so apkVersionBean is still null right after this line and
        // the check action does nothing until a reply arrives.
        getApkVersionConnect();
        showCacheSize();
    }

    private void showCacheSize() {
        if (FileUtils.hasSdcard()) {
            filePath = FileUtils.getSdCardPath("com.daltavia.horseman");
            File file = new File(filePath);
            try {
                String cacheSize = FileCacheUtil.getCacheSize(file);
                mCache.setText(cacheSize);
            } catch (Exception e) {
                // Any error while measuring is rethrown unchecked, so it propagates out of
                // initViewsAndEvents.
                throw new RuntimeException(e);
            }
        }
    }

    /***
     * 删除缓存
     */
    private void deleteCache() {
        // 删除前查看sdcard上是否有文件
        final File file = filePath == null ? null : new File(filePath);
        if (file != null && file.exists()) {
            FileCacheUtil.deleteFolderFile(filePath, true);
            // 删除完看还有什么文件没，在显示一下
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String cacheSize;
                    try {
                        cacheSize = FileCacheUtil.getCacheSize(file);
                        mCache.setText(cacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 200);
        } else {
            // Reached when no SD card path was recorded or the folder no longer exists.
            ToastUtils.showError(mContext, "已清理完~~");
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.layout_about_check, R.id.layout_about_size, R.id.bt_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_about_check:
                // While the version request has not succeeded, this case does nothing; onFailure
                // also leaves the bean null.
                if (apkVersionBean != null) {
                    if (UpdateAppUtils.compareVersion(getVersion(), apkVersionBean.getVersion()) < 0) {
                        // The update call sits in onAction of the listener set here, before
                        // requestPermission is called, so the listener is already in place for
                        // whatever callback RequestPermission makes.
                        mRequestPermission.setListener(new RequestPermission.ActionListener() {
                            @Override
                            public void onAction() {
                                UpdateAppUtils.from(((Activity) mContext)).checkBy(1001).serverVersionName(apkVersionBean.getVersion()).apkPath(apkVersionBean.getDownUrl()).update();
                            }
                        });

                        //先检查存储权限
                        mRequestPermission.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        tvNew.setText("当前已是最新版本");
                    }
                }
                break;

            case R.id.layout_about_size:
                new AlertView("提示", "是否清空应用缓存?", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only position 0, the single entry of the button array, acts; any other
                        // position leaves the cache untouched.
                        if (position == 0) {
                            deleteCache();
                        }
                    }
                }).setCancelable(true).show();
                break;

            case R.id.bt_exit:
                new AlertView("提示", "你确定要退出运果果？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            // The login is cleared first, then the activities held by
                            // BaseAppManager, then LoginActivity is opened.
                            SettingHelper.clearLogin();
                            BaseAppManager.getInstance().clear();
                            readyGo(LoginActivity.class);
                        }
                    }

                }).setCancelable(true).show();
                break;
        }
    }

    /**
     * 返回app当前版本号
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback text is returned as the version, so it reaches both the label and
            // compareVersion.
            return "不能发现版本号！";
        }
    }

    public void getApkVersionConnect() {
        mHttpConnect.getAppVersion(new GsonResponseHandler<ApkVersionResult>(ApkVersionResult.class) {
            @Override
            public void onSuccess(int i, Header[] headers, ApkVersionResult apkVersionResult) {
                // Stored for later clicks; a failed request leaves any earlier value unchanged.
                apkVersionBean = apkVersionResult.getData();
            }

            @Override
            public void onFailure(int i, Header[] headers, ApkVersionResult apkVersionResult, Throwable throwable) {

            }
        });
    }
}
