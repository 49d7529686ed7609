/*
 * Opens an external map app at an AddressEvent destination: one method builds a Baidu Maps intent
 * URI for transit directions, and the other builds a Gaode viewGeo intent. Both replace a blank
 * address with placeholder text, changing the passed event, and join address with addressDetail
 * for the query. If the intent can't be built or started, the exception is caught and a short
 * toast is shown.
 */
package com.daltavia.horseman.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.daltavia.horseman.event.AddressEvent;

public class ToMapUtil {
    public static void startNative_Baidu(Context context, AddressEvent origin, AddressEvent destination) {
        // origin is checked and given a default name, but only destination goes into the URI.
        if(origin == null || destination == null)
            return;
        if(origin.getAddress() == null || "".equals(origin.getAddress()))
            origin.setAddress("我的位置");
        if(destination.getAddress() == null || "".equals(destination.getAddress()))
            destination.setAddress("目的地");
        try {
            // The intent: URI names the bdapp scheme and the Baidu Maps package, so without that
            // app startActivity throws and the catch below shows the toast.
            Intent intent = Intent.getIntent("intent://map/direction?" + "destination=" + Uri.encode(destination.getAddress() + destination.getAddressDetail()) + "&mode=transit&" + "src=某某公司" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent); //启动调用
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "地址解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    public static void startNative_Gaode(Context context, AddressEvent destination) {
        if(destination == null)
            return;
        if(destination.getAddress() == null || "".equals(destination.getAddress()))
            destination.setAddress("目的地");
        try {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("androidamap://viewGeo?" + "sourceApplication=" + "某某公司" + "&addr=" + Uri.encode(destination.getAddress() + destination.getAddressDetail())));
            // Limits the intent to the Gaode package, so no other app can take it.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "地址解析错误", Toast.LENGTH_SHORT).show();
        }
    }
}
