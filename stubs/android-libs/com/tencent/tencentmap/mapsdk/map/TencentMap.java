// Stands in for the Tencent raster map's TencentMap: a plain stand-in (the map renderer is not
// rebuilt here). It keeps the markers, centre and zoom it is given (readable through getMarkers,
// getMapCenter and getZoomLevel) and has its MapView redraw them.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地图
 */
public class TencentMap {

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng center;
    private int zoom = 11;
    private boolean satelliteEnabled;
    private boolean trafficEnabled;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** 清除所有标注 */
    public void clearAllOverlays() {
        markers.clear();
        mapView.invalidate();
    }

    public void setSatelliteEnabled(boolean satelliteEnabled) {
        this.satelliteEnabled = satelliteEnabled;
        mapView.invalidate();
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        mapView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        setCenter(update.target);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        mapView.invalidate();
    }

    public LatLng getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public boolean isSatelliteEnabled() {
        return satelliteEnabled;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
