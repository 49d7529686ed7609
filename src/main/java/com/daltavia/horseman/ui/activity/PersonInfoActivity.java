/*
 * Shows the logged-in rider's head image and name, and links out to orders, wallet, certification,
 * web pages and the about screen. At start it reads the saved user info and access token from
 * SettingHelper, requests fresh rider info, stores it back and keeps its authStatus for the
 * certification screen. A customer-service entry leads through an action sheet and a confirm
 * dialog to a direct phone call once CALL_PHONE is granted. The exit button clears the login and
 * returns to LoginActivity.
 */
package com.daltavia.horseman.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.dialog.BaseMsgDialog;
import com.example.jiangjr.basic.ui.BaseAppManager;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.daltavia.horseman.R;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.permission.RequestPermission;
import com.daltavia.horseman.result.RiderInfoResult;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class PersonInfoActivity extends BaseAppActivity {

    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_tel)
    TextView tvTel;
    @InjectView(R.id.tv_order)
    TextView tvOrder;
    @InjectView(R.id.tv_certific)
    TextView tvCertific;
    @InjectView(R.id.tv_question)
    TextView tvQuestion;
    @InjectView(R.id.tv_request)
    TextView tvRequest;

    /**
     * Built once in initViewsAndEvents and reused for every call request; onPause hides it.
     */
    private BaseMsgDialog hujiaoDialog;
    private UserInfoBean infoBean;
    private String token;
    /**
     * Stays 0 until getBusinessInfo succeeds, so tapping tv_certific before that sends 0 to
     * CertificationActivity.
     */
    private int authStatus = 0;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // infoBean must be non-null, since getBusinessInfo sends its id; LoginActivity saves it
        // through SettingHelper on a successful login.
        infoBean = SettingHelper.getUserInfo();
        token = SettingHelper.getAccessToken();
        getBusinessInfo();
        hujiaoDialog();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_info;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 业务员资料
     */
    private void getBusinessInfo() {
        // On success the response data is taken as non-null, since every read below calls
        // getData() without a check.
        mHttpConnect.getUserInfo(new GsonResponseHandler<RiderInfoResult>(RiderInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RiderInfoResult response) {
                // Saved through SettingHelper before the views are filled, so other screens can
                // read the same rider info.
                SettingHelper.setRiderInfo(response.getData());
                authStatus = response.getData().getAuthStatus();
                PicassoUtil.load(mContext, response.getData().getHeadimg(),
                        R.mipmap.defaultimg, ivHead);
                // When isNotEmpty rejects the name, tvTel shows a fixed label instead.
                if (StringUtil.isNotEmpty(response.getData().getName())) {
                    tvTel.setText(response.getData().getName());
                } else {
                    tvTel.setText("小马快送");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, RiderInfoResult errResponse, Throwable e) {

            }
        }, infoBean.getId(), token);
    }

    @OnClick({R.id.tv_customer, R.id.tv_school, R.id.tv_about, R.id.tv_wallet, R.id.tv_order, R.id.tv_certific
            , R.id.tv_question, R.id.tv_request, R.id.bt_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer:
                new AlertView(null, null, "取消", null, new String[]{"010-55550100", "呼叫"}, mContext,
                        AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // position indexes the others array, so only its second entry opens
                        // hujiaoDialog and tapping the first does nothing here.
                        if (position == 1) {
                            hujiaoDialog.show();
                        }
                    }
                }).show();
                break;
            case R.id.tv_school:
                // Each web entry reuses PubWebViewBaseActivity and passes its own address under
                // the key web_url.
                Bundle bundle5 = new Bundle();
                bundle5.putString("web_url", "https://app.courier.example/wx/xueyuan.html?from=sj");
                readyGo(PubWebViewBaseActivity.class, bundle5);
                break;
            case R.id.tv_about:
                readyGo(AboutActivity.class);
                break;
            case R.id.tv_wallet:
                readyGo(WalletActivity.class);
                break;
            case R.id.tv_order:
                readyGo(OrderActivity.class);
                break;
            case R.id.tv_certific:
                Bundle bundle = new Bundle();
                bundle.putInt("authStatus", authStatus);
                readyGo(CertificationActivity.class, bundle);
                break;
            case R.id.tv_question:
                Bundle bundle1 = new Bundle();
                bundle1.putString("web_url", "https://app.courier.example/wx/feedback.html");
                readyGo(PubWebViewBaseActivity.class, bundle1);
                break;
            case R.id.tv_request:
                Bundle bundle3 = new Bundle();
                bundle3.putString("web_url", "https://app.courier.example/wx/messages.html");
                readyGo(PubWebViewBaseActivity.class, bundle3);
                break;
            case R.id.bt_exit:
                new AlertView("提示", "你确定要注销登录？", "取消", new String[]{"确定"}, null, mContext,
                        AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the single entry of the destructive array, so only
                        // confirming logs out.
                        if (position == 0) {
                            // The saved login is cleared first, then BaseAppManager's clear runs,
                            // and only after that does LoginActivity open, so it starts with no
                            // stored user.
                            SettingHelper.clearLogin();
                            BaseAppManager.getInstance().clear();
                            PersonInfoActivity.this.readyGo(LoginActivity.class);
                        }
                    }
                }).setCancelable(true).show();
                break;
            default:
                break;
        }
    }

    private void hujiaoDialog() {
        hujiaoDialog = new BaseMsgDialog(mContext, "", "010-55550100", "取消", "呼叫");
        hujiaoDialog.setListener(new BaseMsgDialog.BaseMsgOnclickListener() {
            @Override
            public void setOnPositiveListener() {
                // The listener is set before requestPermission so that the grant result finds it,
                // and onAction places the call.
                mRequestPermission.setListener(new RequestPermission.ActionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onAction() {
                        // ACTION_CALL dials immediately without the dialer's confirmation and
                        // needs CALL_PHONE, which is why it runs only inside the permission
                        // callback.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "010-55550100"));
                        startActivity(intent);
                    }
                });
                mRequestPermission.requestPermission(Manifest.permission.CALL_PHONE);

            }

            @Override
            public void setOnNegativeListener() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Relies on hujiaoDialog having been built in initViewsAndEvents; hiding it here keeps it
        // off screen once the activity is paused, for example after the call screen takes over.
        hujiaoDialog.hide();
    }

}
