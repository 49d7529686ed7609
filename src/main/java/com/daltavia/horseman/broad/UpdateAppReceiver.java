/*
 * Turns download-progress broadcasts into a progress notification and, once progress reaches 100,
 * opens the system installer for the downloaded APK. Each broadcast carries a progress percentage
 * and a title. Static flags in UpdateAppUtils decide whether a notification is shown and which URI
 * form the installer gets. The APK location is read from
 * DownloadAppUtils.downloadUpdateApkFilePath, so that path must be set before the final broadcast
 * arrives.
 */
package com.daltavia.horseman.broad;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.daltavia.horseman.utils.UpdateAppUtils;
import com.daltavia.horseman.R;
import com.daltavia.horseman.utils.DownloadAppUtils;

import java.io.File;

public class UpdateAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0; values are treated as percentages against a maximum of 100.
        int progress = intent.getIntExtra("progress", 0);
        String title = intent.getStringExtra("title");

        // Stays null when notifications are off, which lets the completion step skip cancelling.
        NotificationManager notificationManager = null;
        if (UpdateAppUtils.showNotification) {

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // API 26 and later need a channel; registering the same channel id on every broadcast
            // is allowed and does not create a duplicate.
            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ONE_ID = "1";
                String CHANNEL_ONE_NAME = "Channel1";
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.GREEN);
                mChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(mChannel);
                Notification.Builder builder = new Notification.Builder(context, CHANNEL_ONE_ID);
                builder.setContentTitle("正在下载 " + title);
                builder.setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
                builder.setProgress(100, progress, false);
                // Reusing id 0x1234 replaces the previous progress notification instead of
                // stacking new ones, and lets the cancel below remove it.
                notificationManager.notify(0x1234, builder.build());
            } else {
                Notification.Builder builder = new Notification.Builder(context);
                builder.setContentTitle("正在下载 " + title);
                builder.setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
                builder.setProgress(100, progress, false);
                notificationManager.notify(0x1234, builder.getNotification());
            }
        }

        // Only exactly 100 triggers install; a last broadcast of 99 leaves the notification up and
        // installs nothing.
        if (progress == 100) {
            if (notificationManager != null) {
                notificationManager.cancel(0x1234);
            }
            // With no recorded path the notification is still cancelled, but no installer starts.
            if (DownloadAppUtils.downloadUpdateApkFilePath != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                File apkFile = new File(DownloadAppUtils.downloadUpdateApkFilePath);
                // From Android N, handing a file URI to another app raises FileUriExposedException
                // for apps targeting N or later, so a FileProvider content URI is used;
                // getUriForFile throws if no provider is declared with this authority.
                if (UpdateAppUtils.needFitAndroidN && Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                    // Lets the installer read a content URI it would otherwise have no permission
                    // for.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // started from a receiver context, so a new task is required
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(install);
            }
        }
    }
}
