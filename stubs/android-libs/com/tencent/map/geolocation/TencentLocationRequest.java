// Stands in for Tencent location's TencentLocationRequest: a plain stand-in (the location service
// is a device not rebuilt here). It carries the request level and the update interval.
package com.tencent.map.geolocation;

/**
 * 定位请求
 */
public class TencentLocationRequest {

    private int requestLevel;
    private long interval = 10 * 1000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    /** 定位间隔，毫秒 */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }
}
