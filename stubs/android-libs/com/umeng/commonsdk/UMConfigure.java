// Stands in for Umeng's UMConfigure: a plain stand-in (the Umeng analytics and push service is not
// rebuilt here). Analytics is not kept, so init only takes note of the app key.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * 友盟初始化
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;

    public static void init(Context context, int deviceType, String pushSecret) {
        appKey = pushSecret;
    }
}
