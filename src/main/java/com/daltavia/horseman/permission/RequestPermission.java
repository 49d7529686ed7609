/*
 * Requests Android runtime permissions through AndPermission and calls one registered listener
 * when they are granted. On API 23 and above it builds a runtime request with a RuntimeRationale
 * dialog, and on denial it checks for permanent refusal, then opens the app's settings page and
 * toasts the missing features. Below API 23 the listener runs at once. setListener must be called
 * before requestPermission, because both paths call the listener directly.
 */
package com.daltavia.horseman.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.daltavia.horseman.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 请求权限
 */
public class RequestPermission {

    //接口，是否请求到权限
    public interface ActionListener {
        void onAction();
    }

    /**
     * Single callback shared by both branches of requestPermission; each setListener call replaces
     * the previous one.
     */
    private ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Context used for the request, for starting the settings activity and for the toast.
     */
    private Context mContext;

    public RequestPermission(Context context) {
        this.mContext = context;
    }

    /**
     * 请求响应权限
     */
    public void requestPermission(String... permissions) {

        //6.0以上
        if (Build.VERSION.SDK_INT >= 23) {
            // The chain only configures the request; nothing is asked of the system until start()
            // runs.
            AndPermission.with(mContext)
                    .runtime()
                    .permission(permissions)
                    .rationale(new RuntimeRationale())
                    .onGranted(new Action<List<String>>() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void onAction(List<String> permissions) {
                              // The granted list is ignored; the listener learns only that the
                              // request succeeded.
                              listener.onAction();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        // If no denied permission is permanently refused, this callback does
                        // nothing and the listener is never called.
                        @Override
                        public void onAction(@NonNull List<String> permissions) {

                            //判断是否被永久拒绝，并设置提示语
                            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {

                                // 打开App权限设置页
                                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                // NEW_TASK lets the settings activity start even when mContext is
                                // not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);

                                // Only the three permissions checked below add text; for CAMERA
                                // plus WRITE_EXTERNAL_STORAGE this yields "拍照 存储图片 ", and any
                                // other permission adds nothing.
                                StringBuffer strings=new StringBuffer();
                                for (String item : permissions){
                                    if (item.equals(Manifest.permission.CALL_PHONE))
                                        strings.append("拨打电话"+" ");
                                    if (item.equals(Manifest.permission.CAMERA))
                                        strings.append("拍照"+" ");
                                    if (item.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                        strings.append("存储图片"+" ");
                                }
                                ToastUtils.showLongMessage(mContext, "没有权限无法"+strings.toString()+",请开启权限");
                            }
                        }
                    })
                    .start();
        } else {
           // Before API 23 permissions are granted at install time, so there is nothing to ask.
           listener.onAction();
        }
    }
}
