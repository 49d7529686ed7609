// Stands in for the Tencent raster map's BitmapDescriptor: a plain stand-in (the map renderer is
// not rebuilt here). It holds the resource id of a marker icon.
package com.tencent.mapsdk.raster.model;

/**
 * 标注图标
 */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
