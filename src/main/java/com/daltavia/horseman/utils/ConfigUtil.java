/*
 * Reports whether a given map app package is installed by asking PackageManager for its package
 * info. A successful lookup means installed, and NameNotFoundException means not installed.
 */
package com.daltavia.horseman.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方地图是否安装
 */
public class ConfigUtil {

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, "com.baidu.BaiduMap");
    }

    public static boolean isGaodeMapInstalled(Context context) {
        return isInstalled(context, "com.autonavi.minimap");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
