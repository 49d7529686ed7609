/*
 * Shows a finished order and its rider so the user can rate the rider, then submits the rating to
 * the server. initViewsAndEvents reads the access token and user id. init then takes the order and
 * rider parcels from the launching intent, fills the text views and installs listeners that keep
 * the score and the checkbox labels in fields. Pressing evaluate joins the checked labels into
 * tips, requires a positive score and posts everything through saveOrderScore. The phone icon
 * opens a dialog that requests CALL_PHONE and then dials the rider's mobile through the permission
 * helper's action.
 */
package com.daltavia.horseman.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jiangjr.basic.dialog.BaseMsgDialog;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.daltavia.horseman.R;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.permission.RequestPermission;
import com.daltavia.horseman.result.OrderDetailResult;
import com.daltavia.horseman.result.RiderOrderInfoResult;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.StringUtil;
import com.daltavia.horseman.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

public class EvaluateActivity extends BaseAppActivity {
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_star)
    TextView tvStar;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.iv_phone)
    ImageView ivPhone;
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @InjectView(R.id.tv_order_real_money)
    TextView tvOrderRealMoney;
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @InjectView(R.id.rb_star)
    RatingBar rbStar;
    @InjectView(R.id.cb_1)
    CheckBox cb1;
    @InjectView(R.id.cb_2)
    CheckBox cb2;
    @InjectView(R.id.cb_3)
    CheckBox cb3;
    @InjectView(R.id.cb_4)
    CheckBox cb4;
    @InjectView(R.id.cb_5)
    CheckBox cb5;
    @InjectView(R.id.et_qt)
    EditText etQt;
    /**
     * Order parcel from the intent extra "orderInfo". Its order id is both shown on screen and
     * sent with the rating.
     */
    private OrderDetailResult.DataBean bean;
    private String orderId;
    private String token;
    private Integer riderId;
    private String remark;
    /**
     * Rider parcel from the intent extra "riderInfo". It supplies the header image, name, score
     * and count, and the number the call dialog dials.
     */
    private RiderOrderInfoResult.DataBean riderInfo;
    /**
     * cb1Text to cb5Text each hold their checkbox's label while it is checked and an empty string
     * once it is unchecked. They stay null until their box is first toggled.
     */
    private String cb1Text;
    private String cb2Text;
    private String cb3Text;
    private String cb4Text;
    private String cb5Text;
    private String cb6Text;
    private String cb7Text;
    /**
     * Whole-star rating from rbStar. It stays null until the bar first reports a change, and
     * tjEvaluate treats null the same as no rating.
     */
    private Integer score;
    private String tips;
    private int type;
    private BaseMsgDialog hujiaoDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The token and user id are read once here and sent unchanged with the submitted rating.
        token = SettingHelper.getAccessToken();
        riderId= SettingHelper.getUserInfo().getId();
        init();
    }

    private void init() {
        // Both extras are dereferenced straight away, so the launching intent must carry both
        // parcels under these keys.
        bean = getIntent().getParcelableExtra("orderInfo");
        riderInfo = getIntent().getParcelableExtra("riderInfo");
        // Loads the image at the rider's getLicense value into the header, with the app logo as
        // the placeholder.
        PicassoUtil.load(mContext,riderInfo.getLicense(),R.mipmap.ic_logo,ivHead);
        tvName.setText(riderInfo.getName());
        tvStar.setText(riderInfo.getScore() + "");
        tvNum.setText("发布次数：" + riderInfo.getOrderCount() + "次");
        tvOrderId.setText("订单编号  " + bean.getOrderId());
        tvOrderMoney.setText("订单金额  " + bean.getTotalFee() + "元");
        tvOrderRealMoney.setText("实收金额  " + bean.getAccountMoney() + "元");
        tvOrderNum.setText("订单数量  " + bean.getTotalCount() + "件");
        tvFinishNum.setText("完成数量  " + bean.getFinishCount() + "件");
        rbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates toward zero. For example, 3.5 stars stores 3, and half a star
                // stores 0, which submission rejects.
                score = (int) rating;
            }
        });
        // Each checkbox listener records its label for tips and switches the text between the
        // highlight colour and grey. The four listeners below follow the same pattern.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb1Text = "待派包裹合理摆放";
                    cb1.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb1Text = "";
                    cb1.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb2Text = "发布信息真实";
                    cb2.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb2Text = "";
                    cb2.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb3Text = "有钱任性";
                    cb3.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb3Text = "";
                    cb3.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb4Text = "商家人很好";
                    cb4.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb4Text = "";
                    cb4.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb5Text = "认真负责";
                    cb5.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb5Text = "";
                    cb5.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });

    }


    /**
     * Shared handler for the three views bound by the injector, chosen by the clicked view's id.
     * The phone icon opens the call dialog and the evaluate button submits the rating.
     */
    @OnClick({R.id.iv_phone, R.id.tv_feekback, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                hujiaoDialog();
                break;
            case R.id.tv_feekback:
                break;
            case R.id.tv_evaluate:
                tjEvaluate();
                break;
        }
    }

    /**
     * Reads the remark text and the checkbox labels at press time, so any edits made before
     * pressing are included.
     */
    private void tjEvaluate() {
        remark = etQt.getText().toString();
        // Each non-empty label is appended with a comma after it, in checkbox order. Checking cb2
        // and cb4 gives their two labels each followed by a comma, and checking none gives an
        // empty string.
        StringBuffer buffer = new StringBuffer();
        if (StringUtil.isNotEmpty(cb1Text)) {
            buffer.append(cb1Text);
            buffer.append(",");
        }
        if (StringUtil.isNotEmpty(cb2Text)) {
            buffer.append(cb2Text);
            buffer.append(",");
        }if (StringUtil.isNotEmpty(cb3Text)) {
            buffer.append(cb3Text);
            buffer.append(",");
        }if (StringUtil.isNotEmpty(cb4Text)) {
            buffer.append(cb4Text);
            buffer.append(",");
        }if (StringUtil.isNotEmpty(cb5Text)) {
            buffer.append(cb5Text);
            buffer.append(",");
        }
        tips = buffer.toString();
        // This check comes after tips is built, so a missing score leaves tips set but sends
        // nothing.
        if (score == null || score<=0){
            ToastUtils.showShortMessage("请选择你的评分");
            return;
        }
        // saveOrderScore takes its arguments in this order: rider id, token, score, order id,
        // tips, the constant 1, then remark.
        mHttpConnect.saveOrderScore(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                ToastUtils.showLongMessage("评价成功！");
                // After a successful save, the screen moves on to MainActivity through
                // readyGoThenKill.
                readyGoThenKill(MainActivity.class);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable e) {
                // The server's message is shown only when a parsed result came back, and otherwise
                // the failure shows nothing.
                if (result != null) {
                    ToastUtils.showShortMessage(result.msg);
                }
            }
        }, riderId, token, score, bean.getOrderId(), tips, 1,remark);
    }

    /**
     * Does nothing when riderInfo is null. Otherwise it shows the rider's mobile number with
     * cancel and call buttons.
     */
    private void hujiaoDialog() {
        if (riderInfo != null) {
            hujiaoDialog = new BaseMsgDialog(mContext, "", riderInfo.getMobile(), "取消", "呼叫");
            hujiaoDialog.setListener(new BaseMsgDialog.BaseMsgOnclickListener() {
                @Override
                public void setOnPositiveListener() {
                    // The call action is registered before CALL_PHONE is requested, so that it is
                    // in place when the permission helper runs it.
                    mRequestPermission.setListener(new RequestPermission.ActionListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAction() {
                            // ACTION_CALL places the call directly instead of opening the dialer,
                            // which is why the CALL_PHONE permission is requested first.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + riderInfo.getMobile()));
                            startActivity(intent);
                        }
                    });
                    mRequestPermission.requestPermission(Manifest.permission.CALL_PHONE);
                }

                @Override
                public void setOnNegativeListener() {

                }
            });
            hujiaoDialog.show();
        }
    }

}
