// Stands in for Umeng push's UmengNotificationClickHandler: a plain stand-in (the push service is
// not rebuilt here). PushAgent.click hands it a clicked notification; handleMessage picks the
// action by msg.after_open.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

/**
 * 通知点击处理
 */
public class UmengNotificationClickHandler {

    /** go_custom / go_url / go_activity，其余打开应用 */
    public void handleMessage(Context context, UMessage msg) {
        if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else if ("go_url".equals(msg.after_open)) {
            openUrl(context, msg);
        } else if ("go_activity".equals(msg.after_open)) {
            openActivity(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    /** 打开应用 */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** 打开 msg.url */
    public void openUrl(Context context, UMessage msg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 打开 msg.activity 指定的页面 */
    public void openActivity(Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClassName(context, msg.activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 自定义行为，默认不处理 */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
