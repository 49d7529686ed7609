/*
 * Shows an address passed in the launching intent on a Tencent map and offers to hand navigation
 * to an installed external map app. initViewsAndEvents reads the "address" extra, fills the two
 * text views and calls init, which sets up the map and adds one marker at the stored current
 * location and one at the address. The activity's lifecycle callbacks are forwarded to the
 * MapView. A click on the iv_to_map view opens an action sheet, and fromMap checks that the chosen
 * app is installed before launching it, or shows a toast.
 */
package com.daltavia.horseman.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.daltavia.horseman.R;
import com.daltavia.horseman.event.AddressEvent;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.ConfigUtil;
import com.daltavia.horseman.utils.ToMapUtil;
import com.daltavia.horseman.utils.ToastUtils;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

public class ToMapActivity extends BaseAppActivity {


    @InjectView(R.id.mapview)
    MapView mapview;
    @InjectView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Set from the "address" extra in initViewsAndEvents; the text views, init and fromMap all
     * read it, so the extra must be present when the screen opens.
     */
    private AddressEvent addressEvent;
    private TencentMap tencentMap;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_to_map;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The MapView receives onCreate with the saved state before init calls getMap on it.
        mapview.onCreate(savedInstanceState);
        addressEvent=getIntent().getParcelableExtra("address");

        // The two parts are joined with three spaces, so "Building 3" and "Room 201" show as
        // "Building 3   Room 201".
        String addressInfo=addressEvent.getAddressDetail()+"   "+ addressEvent.getAddressInfo();
        tvAddressDetail.setText(addressInfo);
        tvAddress.setText(addressEvent.getAddress());
        init();
    }

    protected void init() {
        //获取腾讯地图对象
        tencentMap = mapview.getMap();
        // Clearing the overlays first leaves only the markers added below on the map.
        tencentMap.clearAllOverlays();

        //设置地图类别
        tencentMap.setSatelliteEnabled(false);
        //设置路况的开关
        tencentMap.setTrafficEnabled(false);

        //设置地图的缩放级别
        tencentMap.setZoom(25);

        //获取UI设置器
        UiSettings uiSettings = mapview.getUiSettings();

        //设置logo位置
        uiSettings.setLogoPosition(4);
        //设置比例尺位置
        uiSettings.setScaleViewPosition(2);
        //设置手势可用
        uiSettings.setZoomGesturesEnabled(true);

        LatLng locationPoint = SettingHelper.getLocation();
        //设置中心点
        tencentMap.moveCamera(CameraUpdateFactory.newLatLng(locationPoint));
        // The camera is first moved to the location from SettingHelper, then setCenter at the end
        // recentres on the address, so the address is centred while both markers stay on the map.
        tencentMap(locationPoint);
        tencentLocationMap(addressEvent.getLat(),addressEvent.getLng());
        tencentMap.setCenter(new LatLng(addressEvent.getLat(),addressEvent.getLng()));
    }


    private void tencentMap(LatLng latLng) {
        tencentMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_blue_location))
                .draggable(true));

    }

    /**
     * Uses the same marker options as tencentMap(LatLng) except for the icon, so the two points
     * differ only by their images; both markers can be dragged.
     */
    private void tencentLocationMap( double lat, double lng) {
        tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lng))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_dingwei_1))
                .draggable(true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        // Pause and destroy go to the MapView before super, the reverse of onResume, which resumes
        // the activity first.
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick(R.id.iv_to_map)
    public void onViewClicked() {
        selectToMapDialog();
    }

    public void selectToMapDialog() {
        new AlertView(null, "去导航", "取消", null, new String[]{"百度地图", "高德地图"},
                mContext, AlertView.Style.ActionSheet,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object bj, int position) {//all of item position start from 0
                        // Positions 0 and 1 match the two entries of the item array in order; any
                        // other position is ignored.
                        switch (position) {
                            case 0:
                                fromMap(position);
                                break;
                            case 1:
                                fromMap(position);
                                break;
                            default:
                                break;
                        }
                    }
                }
        ).show();
    }

    /**
     * Position 0 goes to the isBaiduMapInstalled check and startNative_Baidu, which receives a
     * newly constructed AddressEvent along with the stored one; every other position goes to
     * isGaodeMapInstalled and startNative_Gaode.
     */
    private void fromMap(int position) {
        if (position == 0) {

            if (ConfigUtil.isBaiduMapInstalled(mContext)) {
                ToMapUtil.startNative_Baidu(mContext, new AddressEvent(), addressEvent);
            }else {
                ToastUtils.showShortMessage("您还没安装百度地图，请先安装！");
            }
        } else {

            if (ConfigUtil.isGaodeMapInstalled(mContext)) {
                ToMapUtil.startNative_Gaode(mContext, addressEvent);
            }else {
                ToastUtils.showShortMessage("您还没安装高德地图，请先安装！");
            }
        }

    }
}
