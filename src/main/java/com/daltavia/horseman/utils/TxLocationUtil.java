/*
 * Wraps Tencent's location SDK. The constructor gets the manager and builds a request at level 3
 * with a 10-second interval. tencentLocationStart registers an internal listener and logs the
 * result code, and tencentLocationStop removes that same listener. Each fix is forwarded to the
 * TxListener from setTxListener, which must be set before the first update, since it is called
 * with no null check. Status changes are only logged.
 */
package com.daltavia.horseman.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 腾讯定位
 */

public class TxLocationUtil {
    private TencentLocationRequest locationRequest;
    private TencentLocationManager locationManager;
    private TxListener mTxListener;

    public void setTxListener(TxListener txListener) {
        mTxListener = txListener;
    }

    public interface TxListener {
        void onTxLocationChanged(TencentLocation location, int error, String reason);
    }

    public TxLocationUtil(Context context) {
        locationManager = TencentLocationManager.getInstance(context);
        locationRequest = TencentLocationRequest.create();
        // Must run after the request is created, since it sets options on locationRequest.
        setOption();
    }

    private void setOption() {
        locationRequest.setRequestLevel(3);
        locationRequest.setInterval(10 * 1000);//周期定位，间隔10秒
    }

    public void tencentLocationStart() {
        // The result code is only logged; codes 0 to 3 get a message and any other code is
        // ignored.
        switch (locationManager.requestLocationUpdates(locationRequest, tencentLocationListener)) {
            case 0:
                //成功注册
                Log.e("location", "成功注册监听器");
                break;
            case 1:
                //"设备缺少使用腾讯定位服务需要的基本条件"
                Log.e("location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                Log.e("location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                //自动加载libtencentloc.so失败
                Log.e("location", "自动加载libtencentloc.so失败");
                break;
            default:
                break;
        }
    }

    public void tencentLocationStop() {
        // Removal needs the same listener instance that was registered, which is why it is kept in
        // a field.
        locationManager.removeUpdates(tencentLocationListener);
    }

    /**
     * Instance field initializers run before the constructor body, so this listener exists before
     * tencentLocationStart can be called.
     */
    private TencentLocationListener tencentLocationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // The error code and reason are passed on unchanged; the receiver must check error
            // before using the location.
            mTxListener.onTxLocationChanged(tencentLocation,error,reason);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            String str = "";

            // Unlisted status codes leave str empty, but name and code are still logged.
            switch (status) {
                case 2:
                    str = "权限被禁止";
                    break;
                case 0:
                    str = "模块关闭";
                    break;
                case 1:
                    str = "模块开启";
                    break;
                case 3:
                    str = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 4:
                    str = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 5:
                    str = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
                default:
                    break;
            }
            Log.e("location", "location status:" + name + ", " + status + " " + str);
        }
    };
}
