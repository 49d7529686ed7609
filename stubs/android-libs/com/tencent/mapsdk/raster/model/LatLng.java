// Stands in for the Tencent raster map's LatLng: a plain stand-in (the map renderer is not rebuilt
// here). Plain fields, so Gson can store and rebuild it.
package com.tencent.mapsdk.raster.model;

/**
 * 经纬度
 */
public class LatLng {

    private double latitude;
    private double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
