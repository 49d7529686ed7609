/*
 * Drives phone-number login: the user requests a code for the number in etPhone, types it into
 * etPassword, and can press btPhone only once cbAgreed is ticked. A successful login stores the
 * returned user info and logged-in status through SettingHelper, replaces this screen with
 * MainActivity and starts a TokenThread. Network calls go through the inherited mHttpConnect with
 * GsonResponseHandler callbacks. On Android 6.0 and later the screen asks at start-up for
 * whichever of four runtime permissions are not yet granted.
 */
package com.daltavia.horseman.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.daltavia.horseman.utils.ToastUtils;
import com.daltavia.horseman.R;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.result.UserInfoResult;
import com.daltavia.horseman.thread.TokenThread;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.MyCountUtil;
import com.daltavia.horseman.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseAppActivity {
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @InjectView(R.id.cb_agreed)
    CheckBox cbAgreed;
    @InjectView(R.id.tv_xieyi2)
    TextView tvXieyi2;
    @InjectView(R.id.bt_phone)
    Button btPhone;

    /**
     * Created in initViewsAndEvents, shown when a login starts and hidden in both login callbacks.
     */
    private ProgressDialog mLoginDialog;
    /**
     * Mirrors cbAgreed; it starts false, so login stays blocked until the box is ticked.
     */
    private boolean agreed = false;
    /**
     * Filled from the sendMobileCode response in getYzm.
     */
    private String yzm = "";
    private static final int PERMISSIONS_REQUEST_CODE = 0;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        mLoginDialog = new ProgressDialog(mContext, "登录中...");
        // Each tick or untick stores the new state in agreed first and then redraws the button
        // from it, so the two cannot drift apart.
        cbAgreed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                agreed = isChecked;
                updateLoginButton();
            }
        });
        // Runs once before any checkbox event so the button starts in the disabled state that
        // matches agreed = false.
        updateLoginButton();
        requestMissingPermissions();
    }

    /**
     * Keeps the login button's enabled state and its background in step with agreed. Both must
     * change together, or the button would look enabled while ignoring taps.
     */
    private void updateLoginButton() {
        if (agreed) {
            btPhone.setEnabled(true);
            btPhone.setBackground(getResources().getDrawable(R.drawable.sava_btn));
        } else {
            btPhone.setEnabled(false);
            btPhone.setBackground(getResources().getDrawable(R.drawable.sava_btn_dismiss));
        }
    }

    @OnClick({R.id.tv_get_yzm, R.id.tv_xieyi2, R.id.bt_phone})
    public void onClick(View view) {
        // Dispatches by view id; the ids here must match both the @OnClick list and the bindings
        // in LoginActivity$$ViewInjector, or a tap reaches the default branch and does nothing.
        switch (view.getId()) {
            case R.id.tv_get_yzm:
                getYzm();
                break;
            case R.id.tv_xieyi2:
                // Opens a web page in PubWebViewBaseActivity, passing its address under the key
                // web_url.
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "https://app.courier.example/wx/qsxy.html");
                readyGo(PubWebViewBaseActivity.class, bundle);
                break;
            case R.id.bt_phone:
                getLoginHttp();
                break;
            default:
                break;
        }
    }

    private void getYzm() {
        // The number is trimmed before isMobile, so stray spaces do not fail the check; an invalid
        // number shows a toast and sends nothing.
        if (!StringUtil.isMobile(etPhone.getText().toString().trim())) {
            ToastUtils.showShortMessage(mContext, "请输入获取验证码的手机号码");
            return;
        }
        // MyCountUtil is started on tvGetYzm before the request goes out, so it runs even if the
        // request later fails.
        MyCountUtil myCountUtil = new MyCountUtil(60000, 1000, tvGetYzm, 2);
        myCountUtil.start();
        mHttpConnect.sendMobileCode(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult response) {
                yzm = response.getData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult errResponse, Throwable e) {
                // errResponse may be null, in which case the failure passes without any message.
                if (errResponse != null) {
                    ToastUtils.showShortMessage(mContext, errResponse.msg);
                }
            }
        }, etPhone.getText().toString().trim());
    }

    private void getLoginHttp() {
        final String telCon = etPhone.getText().toString().trim();
        String yzm = etPassword.getText().toString().trim();
        // Only the phone number is validated; the etPassword text is sent as typed, even when
        // empty.
        if (!StringUtil.isMobile(telCon)) {
            ToastUtils.showShortMessage(mContext, "请输入正确的电话号码");
            return;
        }
        // The dialog appears only after validation passes, so an early return never leaves it
        // showing; both callbacks hide it again.
        mLoginDialog.show();
        mHttpConnect.login(new GsonResponseHandler<UserInfoResult>(UserInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfoResult response) {
                mLoginDialog.hide();
                // User info and logged-in status are saved before MainActivity is opened, so the
                // next screen can read them from SettingHelper.
                SettingHelper.setUserInfo(response.getData());
                SettingHelper.setUserStatus(true);
                readyGoThenKill(MainActivity.class);
                //开启线程
                Thread tokenThread = new Thread(TokenThread.getInstance());
                tokenThread.start();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UserInfoResult errResponse, Throwable e) {
                if (errResponse != null) {
                    ToastUtils.showShortMessage(mContext, errResponse.msg);
                }
                mLoginDialog.hide();
            }
        }, telCon, yzm, SettingHelper.getDevicetoken());
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestMissingPermissions() {
        // Runtime permission requests exist only from API 23; on older versions permissions are
        // granted at install, so nothing is asked.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // android 6.0以上动态权限申请
            // 判断是否申请过权限
            List<String> permissionList = new ArrayList<>();

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {   // 相机权限
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {   // 存储权限
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {   // 手机状态权限
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {   // 地址定位权限
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // Only missing permissions were collected, so if all four are already granted no
            // request appears; otherwise a single request carries them all with
            // PERMISSIONS_REQUEST_CODE.
            if (permissionList.size() > 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), PERMISSIONS_REQUEST_CODE);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }
}
