/*
 * Downloads an apk on a new thread and reports progress by broadcasting explicit intents to
 * UpdateAppReceiver, each carrying a "progress" int and the app's label as "title". Progress 0 is
 * sent when the stream opens, and each new whole percent from 1 to 99 is sent once. 100 is sent
 * only after both streams are closed and downloadUpdateApkFilePath holds the finished file's path,
 * so the receiver can rely on that path whenever it sees 100.
 */
package com.daltavia.horseman.utils;

import android.content.Context;
import android.content.Intent;

import com.daltavia.horseman.broad.UpdateAppReceiver;
import com.example.jiangjr.basic.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版 apk 到应用目录，并把进度（0~100）和标题广播给 UpdateAppReceiver。
 */
public class DownloadAppUtils {

    /**
     * 下载完成的 apk 路径，进度 100 的广播发出前设置，UpdateAppReceiver 据此安装
     */
    public static String downloadUpdateApkFilePath;

    public static void download(Context context, final String url, final String serverVersionName) {
        // The application context keeps the download thread from holding a reference to the
        // calling activity.
        final Context appContext = context.getApplicationContext();
        final String title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file name embeds the server version; for example, version "2" gives
                    // horseman_2.apk in the app's storage directory.
                    File apk = new File(FileUtils.getSdCardPath("com.daltavia.horseman"), "horseman_" + serverVersionName + ".apk");
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(10 * 1000);
                    // getContentLength returns -1 when the server gives no length; progress then
                    // stays 0 and only the 0 and 100 broadcasts are sent.
                    long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int len;
                    sendProgress(appContext, 0, title);
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // Multiplying the long count before dividing keeps whole percents: 512000
                        // of 2048000 bytes gives 51200000 / 2048000 = 25.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // 100 is sent only once the file is complete and its path is set.
                        if (progress != last && progress > 0 && progress < 100) {
                            sendProgress(appContext, progress, title);
                            last = progress;
                        }
                    }
                    out.close();
                    in.close();
                    downloadUpdateApkFilePath = apk.getAbsolutePath();
                    sendProgress(appContext, 100, title);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void sendProgress(Context context, int progress, String title) {
        Intent intent = new Intent(context, UpdateAppReceiver.class);
        intent.putExtra("progress", progress);
        intent.putExtra("title", title);
        context.sendBroadcast(intent);
    }
}
