// Stands in for the Tencent raster map's MapView: a plain stand-in (the map renderer is not rebuilt
// here). It draws plainly: a background, and each marker as a filled circle placed from the centre
// at 256 * 2^zoom / 360 pixels a degree, in a colour picked by its icon's resource id.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

/**
 * 地图控件
 */
public class MapView extends View {

    private static final int[] MARKER_COLORS = {0xFF2D7CF6, 0xFFF5533D, 0xFF19BE6B, 0xFFFF9900, 0xFF9254DE};

    private final TencentMap map = new TencentMap(this);
    private final UiSettings uiSettings = new UiSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 没有要恢复的状态 */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** 生命周期：这里没有要暂停、恢复或释放的渲染 */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public TencentMap getMap() {
        return map;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.isSatelliteEnabled() ? 0xFF3B4A3F : 0xFFF2EFE9);
        LatLng center = map.getMapCenter();
        if (center == null) {
            return;
        }
        double pixelsPerDegree = 256 * Math.pow(2, map.getZoomLevel()) / 360;
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            LatLng position = marker.getPosition();
            if (position == null) {
                continue;
            }
            float x = (float) (getWidth() / 2f + (position.getLongitude() - center.getLongitude()) * pixelsPerDegree);
            float y = (float) (getHeight() / 2f - (position.getLatitude() - center.getLatitude()) * pixelsPerDegree);
            BitmapDescriptor icon = marker.getOptions().getIcon();
            paint.setColor(MARKER_COLORS[icon == null ? 0 : (icon.getResourceId() & 0x7FFFFFFF) % MARKER_COLORS.length]);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
