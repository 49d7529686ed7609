// Stands in for the Tencent raster map's UiSettings: a plain stand-in (the map renderer is not
// rebuilt here). It keeps the settings it is given; the plain renderer draws no logo or scale.
package com.tencent.tencentmap.mapsdk.map;

/**
 * 地图 UI 设置
 */
public class UiSettings {

    private int logoPosition;
    private int scaleViewPosition;
    private boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setLogoPosition(int logoPosition) {
        this.logoPosition = logoPosition;
    }

    public void setScaleViewPosition(int scaleViewPosition) {
        this.scaleViewPosition = scaleViewPosition;
    }

    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
    }
}
