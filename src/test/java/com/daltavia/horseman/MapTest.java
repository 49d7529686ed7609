/*
 * Opens an order's detail screen, goes to ToMapActivity from its destination, and checks the
 * markers, the map centre and the navigation hand-off. With neither map app installed, each choice
 * only toasts and starts nothing. After both packages are installed, each choice starts an intent
 * aimed at that package, carrying the full destination address as a query parameter.
 */
package com.daltavia.horseman;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.activity.OrderDetailActivity;
import com.daltavia.horseman.ui.activity.ToMapActivity;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import org.junit.Test;

import courier.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map of an address and the hand-off to Baidu or Gaode maps. */
public class MapTest extends AppHarness {

    @Test
    public void addressMapAndNavigationChoices() {
        loggedIn(SEEDED_RIDER);
        // The stored location becomes the first marker, the rider's own position.
        SettingHelper.setLocation(new LatLng(28.68, 115.89));
        Store.Order order = store().order("DD202405300001");
        // The detail contains #, & and a space-like layout, so the later query-parameter checks
        // show the address was URL-encoded and survives parsing intact.
        order.toAddressDetail = "阳明路小区3#楼A&B座";
        Intent intent = new Intent().putExtra("orderId", order.orderId);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        TextView to = detail.findViewById(R.id.tv_order_address_to);
        // Waits for the server's order to fill the detail screen before tapping through to the
        // map.
        waitFor(() -> to.getText().toString().contains(order.toAddressDetail));
        detail.findViewById(R.id.tv_address_to_map).performClick();
        ToMapActivity map = next(detail, ToMapActivity.class);

        // The map screen joins detail and info with three spaces.
        assertEquals(order.toAddressDetail + "   " + order.toAddressInfo, text(map, R.id.tv_address_detail));
        assertEquals(order.toAddress, text(map, R.id.tv_address));
        TencentMap tencentMap = ((MapView) map.findViewById(R.id.mapview)).getMap();
        // Two markers: the rider at index 0 and the destination at index 1. The map is centred on
        // the destination.
        assertEquals(2, tencentMap.getMarkers().size());
        assertEquals(28.68, tencentMap.getMarkers().get(0).getPosition().getLatitude(), 1e-9);
        assertEquals(order.toLat, tencentMap.getMarkers().get(1).getPosition().getLatitude(), 1e-9);
        assertEquals(order.toLat, tencentMap.getMapCenter().getLatitude(), 1e-9);
        assertEquals(order.toLng, tencentMap.getMapCenter().getLongitude(), 1e-9);

        // 没装百度地图：提示安装
        choose(map, "百度地图");
        waitForToast("您还没安装百度地图，请先安装！");
        choose(map, "高德地图");
        waitForToast("您还没安装高德地图，请先安装！");
        // Neither missing app gets an intent; only the toasts appeared.
        assertEquals(null, shadowOf(map).getNextStartedActivity());

        // 装上之后：意图交给该应用
        for (String pkg : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            // Installing a package in the shadow PackageManager is enough for the app's installed
            // check to find it.
            shadowOf(map.getPackageManager()).installPackage(info);
        }
        choose(map, "百度地图");
        Intent baidu = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // Parsing the data URI decodes the parameter, so equality with the raw text shows the
        // encoding round-trips.
        assertEquals(order.toAddress + order.toAddressDetail, Uri.parse(baidu.getDataString()).getQueryParameter("destination"));
        choose(map, "高德地图");
        Intent gaode = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertTrue(gaode.getDataString().startsWith("androidamap://viewGeo?"));
        assertEquals(order.toAddress + order.toAddressDetail, Uri.parse(gaode.getDataString()).getQueryParameter("addr"));
    }

    /** Opens the navigation sheet and taps the item with this text. */
    private static void choose(ToMapActivity map, String item) {
        // iv_to_map opens the sheet as a dialog, which tap then reads as the latest dialog.
        map.findViewById(R.id.iv_to_map).performClick();
        tap(item);
    }
}
