// Stands in for the Tencent raster map's BitmapDescriptorFactory: a plain stand-in (the map
// renderer is not rebuilt here).
package com.tencent.mapsdk.raster.model;

/**
 * 标注图标工厂
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
