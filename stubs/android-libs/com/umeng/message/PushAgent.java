// Stands in for Umeng push's PushAgent: a plain stand-in (the push service is not rebuilt here).
// register answers with a device token made on this device (a UUID kept in the preferences
// "umeng_stand_in", the same across starts). The service side hands messages in through
// deliver(UMessage) (to the message handler) and click(UMessage) (a notification tap, to the click
// handler).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * 推送
 */
public class PushAgent {

    private static PushAgent sInstance;

    private final Context context;
    private int displayNotificationNumber = 5;
    private int notificationPlaySound;
    private int notificationCount;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.context != app) {
            sInstance = new PushAgent(app);
        }
        return sInstance;
    }

    /** 通知栏最多保留的通知数 */
    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** 注册设备，回调本机的 device token */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
        String deviceToken = prefs.getString("device_token", null);
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", deviceToken).apply();
        }
        callback.onSuccess(deviceToken);
    }

    /** 应用启动统计，这里不统计 */
    public void onAppStart() {
    }

    /** 服务端送达一条消息："custom" 交给 dealWithCustomMessage，其余作为通知交给 dealWithNotificationMessage */
    public void deliver(UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            messageHandler.dealWithCustomMessage(context, msg);
        } else {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** 用户点击了一条通知 */
    public void click(UMessage msg) {
        notificationClickHandler.handleMessage(context, msg);
    }

    /** 通知编号在 1..displayNotificationNumber 间循环，通知栏最多保留这么多条 */
    int nextNotificationId() {
        return notificationCount++ % Math.max(1, displayNotificationNumber) + 1;
    }
}
