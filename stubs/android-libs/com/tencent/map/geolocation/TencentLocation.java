// Stands in for Tencent location's TencentLocation: a plain stand-in (the location service is a
// device not rebuilt here). A fix handed on from Android's LocationManager.
package com.tencent.map.geolocation;

/**
 * 一次定位结果
 */
public interface TencentLocation {

    /** 定位成功 */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    /** 城市，没有时为 "" */
    String getCity();
}
