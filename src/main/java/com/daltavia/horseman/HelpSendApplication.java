/*
 * Starts the app's process-wide services. On creation it stores itself in sInstance, registers the
 * app with the WeChat SDK, initializes Umeng and sets up push. A push message with a nonzero
 * builder_id gets a notification built here and rings a shared MediaPlayer. Custom payloads are
 * toasted on the main thread, and a click handler toasts custom actions. The device token from
 * registration is saved through SettingHelper, while exitApp and removeActivity hand activity
 * bookkeeping to BaseAppManager.
 */
package com.daltavia.horseman;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.example.jiangjr.basic.ui.BaseAppManager;
import com.daltavia.horseman.helper.SettingHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class HelpSendApplication extends Application {

    public static final String TAG = "HelpSendApplication";
    /**
     * Set in onCreate to the application instance. playSound and the notification builder use it
     * as their context.
     */
    public static HelpSendApplication sInstance;

    // ------------------友盟推送
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    /**
     * Bound to the main looper in initUpush, so custom-message handling, including its Toast, runs
     * on the main thread.
     */
    private Handler handler;
    /**
     * Static, created once by playSound and then reused for every later ringtone. playSound is
     * synchronized because every call shares this player.
     */
    private static MediaPlayer mMediaPlayer;

    /**
     * While this is false, playSound returns at once without touching the player.
     */
    private boolean allowMusic = true;

    private IWXAPI api;  //微信


    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        //------------------------微信
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        // 将该app注册到微信
        api.registerApp(Constants.APP_ID);
        // ----------------------Umeng
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        // Called after UMConfigure.init, so the push agent is configured on an initialized Umeng
        // SDK.
        initUpush();
    }


    public static HelpSendApplication getInstance() {
        if (sInstance == null) {
            sInstance = new HelpSendApplication();
        }
        return sInstance;
    }

    @Override
    public void onLowMemory() {
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onLowMemory();
    }

    /**
     * 退出程序
     */
    public void exitApp() {
        // Activities are cleared through BaseAppManager before the process is killed. killProcess
        // on the app's own pid ends the process, so it must stay the last step.
        BaseAppManager.getInstance().clear();
        System.gc();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 移除Activity
     *
     * @param act
     */
    public void removeActivity(Activity act) {
        BaseAppManager.getInstance().removeActivity(act);
    }


    // --------------------友盟
    public synchronized void playSound(Context mContext) {
        if (!allowMusic) {
            return;
        }
        // The first call creates the player and starts it, so the isPlaying check below is then
        // true and it does not start twice. Later calls restart the sound only after the previous
        // playback has finished, so notifications that arrive close together do not overlap.
        if (mMediaPlayer == null) {
            Log.i(TAG, "----------初始化铃声----------");
            mMediaPlayer = MediaPlayer.create(sInstance, R.raw.umeng_push_notification_default_sound);
            mMediaPlayer.start();
        }

        if (!mMediaPlayer.isPlaying()) {
            Log.i(TAG, "--------------播放铃声---------------" + mMediaPlayer.isPlaying());
            mMediaPlayer.start();
        }
    }

    private void initUpush() {
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        handler = new Handler(getMainLooper());
        // Limits the SDK to showing 10 notifications at once.
        mPushAgent.setDisplayNotificationNumber(10);
        // 由SDK开启通知声音
        mPushAgent.setNotificationPlaySound(1);
        //消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Runs on the main handler: it records the message as clicked with UTrack, then
                // shows its custom payload as a long Toast.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context,
                                                UMessage msg) {
                // A builder_id of 0 falls through to the SDK's default notification. Any other
                // value, such as 1, gets a notification built here with the message's title, text
                // and ticker and the default small icon.
                if (msg.builder_id != 0) {
                    Notification notification;
                    // On API 26 and above a notification needs a channel. Channel "1" is created
                    // on every message, but creating a channel whose id already exists does not
                    // add a second one.
                    if (Build.VERSION.SDK_INT >= 26) {
                        //Android 8.0 使用通知需要创建通道
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationChannel mChannel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
                        mChannel.enableLights(true);
                        mChannel.setLightColor(Color.GREEN);
                        mChannel.setShowBadge(true);
                        notificationManager.createNotificationChannel(mChannel);
                        Notification.Builder builder = new Notification.Builder(context, "1");
                        builder.setContentTitle(msg.title)
                                .setContentText(msg.text)
                                .setNumber(3)
                                .setTicker(msg.ticker)
                                .setWhen(System.currentTimeMillis())
                                .setPriority(Notification.PRIORITY_DEFAULT)
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
                        notification = builder.getNotification();
                    } else {
                        Notification.Builder builder = new Notification.Builder(context);
                        builder.setContentTitle(msg.title)
                                .setContentText(msg.text)
                                .setNumber(3)
                                .setTicker(msg.ticker)
                                .setWhen(System.currentTimeMillis())
                                .setPriority(Notification.PRIORITY_DEFAULT)
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
                        notification = builder.getNotification();
                    }
                    // Rings the shared player for each notification built here, as long as
                    // allowMusic is true.
                    playSound(sInstance);
                    return notification;
                } else {
                    return super.getNotification(context, msg);
                }
            }

        };
        // Both handlers are attached before register() is called at the end of this method.
        mPushAgent.setMessageHandler(messageHandler);
        /**
         * 通知调用的回调方法
         */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            // The launch, URL and activity actions defer unchanged to the SDK's own behaviour.
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Custom actions are not passed on to the SDK; the tap only shows msg.custom as a
                // Toast.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // Registration reports back asynchronously. On success the device token is stored through
        // SettingHelper; on failure it is only logged and nothing is stored.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "device token: " + deviceToken);
                SettingHelper.setDevicetoken(deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.i(TAG, "register failed: " + errCode + " " + errDesc);
            }
        });

    }
}
