// Stands in for the Tencent raster map's CameraUpdate: a plain stand-in (the map renderer is not
// rebuilt here). A move of the map's centre.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;

/**
 * 视角变化
 */
public class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
