// Stands in for the Tencent raster map's Marker: a plain stand-in (the map renderer is not rebuilt
// here). A marker placed on the map, holding the options it was added with.
package com.tencent.mapsdk.raster.model;

/**
 * 地图标注
 */
public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
