// Stands in for the Tencent raster map's CameraUpdateFactory: a plain stand-in (the map renderer is
// not rebuilt here).
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;

/**
 * 视角变化工厂
 */
public class CameraUpdateFactory {

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
