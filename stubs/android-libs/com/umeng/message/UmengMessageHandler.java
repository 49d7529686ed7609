// Stands in for Umeng push's UmengMessageHandler: a plain stand-in (the push service is not rebuilt
// here). PushAgent.deliver hands it each message: a notification is posted as getNotification
// builds it, a custom message goes to dealWithCustomMessage (nothing by default).
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

/**
 * 消息处理
 */
public class UmengMessageHandler {

    private static final String CHANNEL_ID = "umeng";

    /** 发出 getNotification 给出的通知 */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && notification.getChannelId() != null
                && manager.getNotificationChannel(notification.getChannelId()) == null) {
            manager.createNotificationChannel(new NotificationChannel(notification.getChannelId(),
                    notification.getChannelId(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(PushAgent.getInstance(context).nextNotificationId(), notification);
    }

    /** 自定义消息，默认不处理 */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** 默认通知：标题和内容 */
    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .build();
    }
}
