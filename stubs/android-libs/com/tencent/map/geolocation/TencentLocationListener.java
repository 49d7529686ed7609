// Stands in for Tencent location's TencentLocationListener: a plain stand-in (the location service
// is a device not rebuilt here).
package com.tencent.map.geolocation;

/**
 * 定位监听
 */
public interface TencentLocationListener {

    /** error 为 TencentLocation.ERROR_OK 时 location 有效，否则 location 为 null，reason 说明原因 */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
