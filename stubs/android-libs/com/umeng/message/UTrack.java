// Stands in for Umeng push's UTrack: a plain stand-in (the push service is not rebuilt here).
// It records the messages the app reports as clicked; nothing is sent anywhere.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息统计
 */
public class UTrack {

    private static UTrack sInstance;

    private final Context context;
    private final List<UMessage> clicked = new ArrayList<>();

    private UTrack(Context context) {
        this.context = context;
    }

    public static synchronized UTrack getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.context != app) {
            sInstance = new UTrack(app);
        }
        return sInstance;
    }

    public void trackMsgClick(UMessage msg) {
        clicked.add(msg);
    }

    public List<UMessage> getClickedMessages() {
        return clicked;
    }
}
