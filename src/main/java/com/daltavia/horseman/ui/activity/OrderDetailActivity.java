/*
 * Shows one rider order fetched from the server and lets the rider act on it according to its
 * status. init requests the order by token, user id and the orderId from the launching Intent. Its
 * success handler stores the result in bean, calls showInterface to switch panels for statuses 1
 * to 4, fills the status-specific texts, starts a pickup countdown for status 1, and asks
 * getRiderInfo to load the business contact into businessInfo. onViewClicked dispatches taps by
 * view id to dialogs, server calls or other screens, most of which read bean or businessInfo and
 * so rely on those requests having finished. cancelOrder and the account-code submit call init
 * again to redraw.
 */
package com.daltavia.horseman.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.dialog.BaseMsgDialog;
import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.example.jiangjr.basic.utils.TimeUtil;
import com.daltavia.horseman.utils.ToastUtils;
import com.daltavia.horseman.R;
import com.daltavia.horseman.bean.TypeBean;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.event.AddressEvent;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.permission.RequestPermission;
import com.daltavia.horseman.result.OrderDetailResult;
import com.daltavia.horseman.result.RiderOrderInfoResult;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.MyCountUtil;
import com.daltavia.horseman.utils.StringUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseAppActivity {

    @InjectView(R.id.simple_web_title)
    SimpleTitleBar simpleWebTitle;
    @InjectView(R.id.sv_order_detail)
    ScrollView mScrollView;
    @InjectView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @InjectView(R.id.tv_cancel_result)
    TextView tvCancelResult;
    @InjectView(R.id.tv_order_address_from)
    TextView tvOrderAddressFrom;
    @InjectView(R.id.tv_order_address_to)
    TextView tvOrderAddressTo;
    @InjectView(R.id.tv_dd_total_money)
    TextView tvDdTotalMoney;
    @InjectView(R.id.tv_sf_total_money)
    TextView tvSfTotalMoney;
    @InjectView(R.id.layout_sf_total_money)
    RelativeLayout layoutSfTotalMoney;
    @InjectView(R.id.layout_order_money)
    RelativeLayout layoutOrderMoney;
    @InjectView(R.id.tv_xdsj)
    TextView tvXdsj;
    @InjectView(R.id.tv_swsj)
    TextView tvSwsj;
    @InjectView(R.id.jjzl)
    TextView tvUnitWeight;
    @InjectView(R.id.djpf)
    TextView tvDjpf;
    @InjectView(R.id.pjsl)
    TextView tvPjsl;
    @InjectView(R.id.tv_total_m)
    TextView tvTotalM;
    @InjectView(R.id.tv_bzxx)
    TextView tvBzxx;
    @InjectView(R.id.tv_ddbh)
    TextView tvDdbh;
    @InjectView(R.id.tv_qjm)
    TextView tvQjm;
    @InjectView(R.id.tv_jdm)
    TextView tvJdm;
    @InjectView(R.id.tv_kdd)
    TextView tvKdd;
    @InjectView(R.id.tv_look_list_kdd)
    TextView tvLookListKdd;
    @InjectView(R.id.layoyt_finish_order_look)
    LinearLayout layoytFinishOrderLook;
    @InjectView(R.id.tv_qs_name)
    TextView tvQsName;
    @InjectView(R.id.tv_qs_tel)
    TextView tvQsTel;
    @InjectView(R.id.tv_qs_sex)
    TextView tvQsSex;
    @InjectView(R.id.tv_qs_phone)
    TextView tvQsPhone;
    @InjectView(R.id.iv_qs_phone)
    ImageView ivQsPhone;
    @InjectView(R.id.layout_qs_info)
    LinearLayout layoutQsInfo;
    @InjectView(R.id.tv_bt_cancel_order)
    TextView tvBtCancelOrder;
    @InjectView(R.id.tv_wait_pay_cancel)
    TextView tvWaitPayCancel;
    @InjectView(R.id.tv_wait_pay_enter)
    TextView tvWaitPayEnter;
    @InjectView(R.id.tv_bt_score_order)
    TextView tvScoreOrder;
    @InjectView(R.id.layout_wait_pay_bt)
    LinearLayout layoutWaitPayBt;
    @InjectView(R.id.tv_sf_m)
    TextView tvSfMoney;
    @InjectView(R.id.tv_js_m)
    TextView tvJsMoney;
    @InjectView(R.id.tv_bt_m)
    TextView tvBtMoney;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    private int unSelectColor;
    /**
     * List initialised eagerly so it is never null.
     */
    private List<TypeBean> datas = new ArrayList<>();
    public InputMethodManager imm;
    private AlertView mAlertViewNote;
    /**
     * Order id taken from the Intent extra "orderId"; it is sent with the detail, cancel and
     * account requests and shown as the order number.
     */
    private String orderId;
    private UserInfoBean infoBean;
    private String token;
    /**
     * Latest order data from init's success handler; null until the first response arrives and
     * replaced on every refresh.
     */
    private OrderDetailResult.DataBean bean;
    /**
     * Declared here but not assigned in this class.
     */
    private BaseMsgDialog trueDialog;
    /**
     * Business contact loaded by getRiderInfo; the score button and the image tap check it for
     * null before using it.
     */
    private RiderOrderInfoResult.DataBean businessInfo;
    private ProgressDialog progressDialog;
    /**
     * Pickup countdown created only for status 1; kept in a field so a refresh or onDestroy can
     * cancel it.
     */
    private MyCountUtil countDown;

    @Override
    protected void initViewsAndEvents(Bundle state) {
        progressDialog = new ProgressDialog(mContext, "确认中...");
        token = SettingHelper.getAccessToken();
        infoBean = SettingHelper.getUserInfo();
        orderId = getIntent().getStringExtra("orderId");
        progressDialog.show();
        init();
    }

    /**
     * Fetches the order detail and redraws the whole screen from it. It is called again from
     * onResume, the countdown's end, cancelOrder and the account-code submit, so each call must
     * fully overwrite what an earlier call drew.
     */
    private void init() {
        mHttpConnect.getOrderDetail(new GsonResponseHandler<OrderDetailResult>(OrderDetailResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, OrderDetailResult result) {
                progressDialog.hide();
                // Stops any countdown left from an earlier call before a new one may be created,
                // so two countdowns never run side by side.
                if (countDown != null) {
                    countDown.cancel();
                }
                bean = result.getData();
                // The default label equals the status-0 label, so a status outside 0 to 4 shows
                // the same heading as status 0 while leaving panel visibility unchanged.
                String statusStr="待支付";
                // Visibility is set before the branch fills texts; branch 3 later also turns on
                // tvJsMoney, which showInterface does not touch.
                showInterface(bean.getRiderStatus());
                if (bean.getRiderStatus() == 0) {
                    statusStr="待支付";
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pay), null, null, null);
                } else if (bean.getRiderStatus() == 1) {
                    statusStr="待取件";
                    // A take-code status of 0 means no code has been entered yet, so a placeholder
                    // is shown instead of bean.getTakeCode(). onViewClicked uses the same flag to
                    // decide whether to ask for the code.
                    String codeExpress = bean.getTakeCodeStatus() == 0 ?
                            "<font size=\"2\" color=\"#121111\">" + "未录入" + "</font>" : "<font size=\"2\" color=\"#121111\">" + bean.getTakeCode() + "</font>";
                    tvQjm.setText(Html.fromHtml("<font size=\"2\" color=\"#f73831\">" + "取件码" + "</font>&nbsp;&nbsp;" + codeExpress));
                    tvJdm.setText(Html.fromHtml("<font size=\"2\" color=\"#f73831\">" + "结单码 " + "</font>&nbsp;&nbsp;" + "<font size=\"2\" color=\"#121111\">" + "未录入" + "</font>"));
                    // Statuses 1 to 4 each start this second request; status 0 does not, so
                    // businessInfo stays null there.
                    getRiderInfo(bean.getBusinessId());
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pick), null, null, null);
                    String acceptDate = bean.getAcceptDate();
                    long systemTimeFormat = TimeUtil.getSystemTimeFormat(acceptDate);
                    // The deadline is the accept time plus 30 × 60 × 1000 = 1,800,000 ms. The
                    // value from TimeUtil is compared against System.currentTimeMillis, so it is
                    // treated as epoch milliseconds.
                    long time = systemTimeFormat + 30 * 60 * 1000;//接单时间后30分钟
                    long now = System.currentTimeMillis();//当前的
                    long millisInFuture = time - now;
                    // Example: accepted 10 minutes ago gives 1,800,000 − 600,000 = 1,200,000 ms, a
                    // 20-minute countdown ticking every 1000 ms into tvCancelResult. Accepted 40
                    // minutes ago gives a negative value, so no countdown starts.
                    if (millisInFuture > 0) {
                        countDown = new MyCountUtil(millisInFuture, 1000, tvCancelResult, 1);
                        countDown.start();
                        countDown.setEndListener(new MyCountUtil.EndListener() {
                            @Override
                            public void onFinishListener() {
                                // When the countdown finishes, the order is re-fetched so the
                                // screen shows whatever status the server now reports.
                                init();
                            }
                        });
                    }
                    tvCancelResult.setTextColor(getResources().getColor(R.color.red));
                } else if (bean.getRiderStatus() == 2) {
                    statusStr="派件中";
                    //派件中

                    String codeExpressTake = "<font size=\"2\" color=\"#121111\">" + bean.getTakeCode() + "</font>";
                    tvQjm.setText(Html.fromHtml("<font size=\"2\" color=\"#f73831\">" + "取件码" + "</font>&nbsp;&nbsp;" + codeExpressTake));
                    tvJdm.setText(Html.fromHtml("<font size=\"2\" color=\"#f73831\">" + "结单码 " + "</font>&nbsp;&nbsp;" + "<font size=\"2\" color=\"#121111\">" + "未录入" + "</font>"));
                    getRiderInfo(bean.getBusinessId());
                    // The count of express slips is shown here and again in tvPjsl further down.
                    tvKdd.setText("快递单  " + bean.getTotalCount() + "个");
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pick), null, null, null);
                } else if (bean.getRiderStatus() == 3) {
                    statusStr="已完成";
                    //已完成
                    if (bean.getEvaluateStatus() == 0) {
                        tvScoreOrder.setVisibility(View.VISIBLE);
                    }
                    String codeExpressTake = "<font size=\"2\" color=\"#121111\">" + bean.getTakeCode() + "</font>";
                    tvQjm.setText(Html.fromHtml("<font size=\"2\" color=\"#f73831\">" + "取件码" + "</font>&nbsp;&nbsp;" + codeExpressTake));
                    //结单码
                    String accountCode = "<font size=\"2\" color=\"#121111\">" + bean.getAccountCode() + "</font>";
                    tvJdm.setText(Html.fromHtml("<font size=\"2\" color=\"#f73831\">" + "结单码 " + "</font>&nbsp;&nbsp;" + accountCode));

                    tvSfTotalMoney.setText("￥" + bean.getRiderTotalFee());
                    tvKdd.setText("快递单  " + bean.getTotalCount() + "个");
                    tvSfMoney.setText("实收金额   （" + bean.getAccountMoney() + "元)");//实收金额

                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pick), null, null, null);
                    getRiderInfo(bean.getBusinessId());
                    tvJsMoney.setVisibility(View.VISIBLE);
                    tvJsMoney.setText("结算金额  " + bean.getRiderAccountMoney() + "元");//结算金额
                    // A subsidy status of 0 hides the subsidy line; any other value shows
                    // bean.getBtMoney().
                    if (bean.getBtStatus() == 0) {//0是没有补贴
                        tvBtMoney.setVisibility(View.GONE);
                    } else {
                        tvBtMoney.setVisibility(View.VISIBLE);
                        tvBtMoney.setText("补贴金额  " + bean.getBtMoney() + "元");//补贴金额
                    }
                } else if (bean.getRiderStatus() == 4) {
                    statusStr="已取消";
                    //已取消
                    String codeExpress = "<font size=\"2\" color=\"#f73831\">" + "取件码" + "</font>&nbsp;&nbsp;" + "<font size=\"2\" color=\"#121111\">" + "未录入" + "</font>";
                    tvQjm.setText(Html.fromHtml(codeExpress));
                    String accountCode = "<font size=\"2\" color=\"#f73831\">" + "结单码 " + "</font>&nbsp;&nbsp;" + "<font size=\"2\" color=\"#121111\">" + "未录入" + "</font>";
                    tvJdm.setText(Html.fromHtml(accountCode));
                    getRiderInfo(bean.getBusinessId());
                    // For a cancelled order tvCancelResult holds the cancel reason instead of the
                    // countdown text used in status 1.
                    tvCancelResult.setText("异常原因：" + bean.getCancelReason());
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pick), null, null, null);
                }

                // The status label and accept time are combined into one Html text so both lines
                // sit in mTvOrderStatus above its status icon.
                String status = "<font size=\"4\" color=\"#59000000\">" + statusStr + "</font><br/>";
                String acceptDate = "<font size=\"2\" color=\"#fa6a1c\">" + bean.getAcceptDate() + "</font>";
                mTvOrderStatus.setText(Html.fromHtml(status + "<font size=\"3\" color=\"#999999\">" + "接单时间" + "</font>&nbsp;&nbsp;&nbsp;" + acceptDate));
                //设置寄件人地址
                String fromAddressInfo = StringUtil.isNotEmpty(bean.getFromAddressInfo()) ? bean.getFromAddressInfo() : "";
                // The optional address info is replaced by an empty string when StringUtil reports
                // it empty, so the text never contains the literal "null" from concatenation. The
                // detail and address fields get no such check.
                String addressFrom1 = "<font size=\"4\" color=\"#59000000\">" + bean.getFromAddressDetail() + "&nbsp;" + fromAddressInfo + "</font><br/>";
                String addressFrom2 = "<font size=\"2\" color=\"#999999\">" + bean.getFromAddress() + "</font>";
                tvOrderAddressFrom.setText(Html.fromHtml(addressFrom1 + addressFrom2));

                // Same empty-info guard for the destination address.
                String toAddressInfo = StringUtil.isNotEmpty(bean.getToAddressInfo()) ? bean.getToAddressInfo() : "";
                String addressTo1 = "<font size=\"4\" color=\"#59000000\">" + bean.getToAddressDetail() + "&nbsp;" + toAddressInfo + "</font><br/>";
                String addressTo2 = "<font size=\"2\" color=\"#999999\">" + bean.getToAddress() + "</font>";

                tvOrderAddressTo.setText(Html.fromHtml(addressTo1 + addressTo2));
                tvDdTotalMoney.setText("￥" + bean.getTotalPrice());
                tvXdsj.setText("下单时间" + "  " + bean.getCreateDate());
                tvSwsj.setText("送完时间" + "  " + bean.getSetDate() + "前");
                tvUnitWeight.setText("寄件重量" + "  " + bean.getWeight());
                tvDjpf.setText("单件派费" + "  " + bean.getRiderSingleFee() + "元");
                tvPjsl.setText("派件数量" + "  " + bean.getTotalCount() + "件");//派件数量
                tvTotalM.setText("总金额" + "  " + bean.getRiderTotalFee() + "元");
                // An empty remark is shown as a fixed fallback text rather than a blank.
                String remark = StringUtil.isNotEmpty(bean.getRemark()) ? bean.getRemark() : "无";

                tvBzxx.setText("备注信息" + "  " + remark);


                // Uses the id from the launching Intent, not the one in bean.
                tvDdbh.setText("订单编号" + "  " + orderId);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, OrderDetailResult result, Throwable e) {
                progressDialog.hide();
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
            }
        }, token, infoBean.getId(), orderId);
    }

    /**
     * Switches the panels for statuses 1 to 4. Status 0 and any other value change nothing,
     * leaving the layout's default visibility or the state set by an earlier refresh. Statuses 1
     * and 4 show tvCancelResult, status 1 alone shows the wait-pay buttons, status 2 alone shows
     * the cancel button, and statuses 2 and 3 show the finished-order link.
     */
    private void showInterface(int riderStatus) {
        if (riderStatus == 1) {
            tvCancelResult.setVisibility(View.VISIBLE);
            layoutWaitPayBt.setVisibility(View.VISIBLE);
            tvBtCancelOrder.setVisibility(View.GONE);
            layoutSfTotalMoney.setVisibility(View.GONE);
            layoutQsInfo.setVisibility(View.VISIBLE);
            layoytFinishOrderLook.setVisibility(View.GONE);
        } else if (riderStatus == 2) {
            tvCancelResult.setVisibility(View.GONE);
            layoutWaitPayBt.setVisibility(View.GONE);
            tvBtCancelOrder.setVisibility(View.VISIBLE);
            layoutSfTotalMoney.setVisibility(View.GONE);
            layoutQsInfo.setVisibility(View.VISIBLE);
            layoytFinishOrderLook.setVisibility(View.VISIBLE);
        } else if (riderStatus == 3) {
            tvCancelResult.setVisibility(View.GONE);
            layoutWaitPayBt.setVisibility(View.GONE);
            tvBtCancelOrder.setVisibility(View.GONE);
            layoutSfTotalMoney.setVisibility(View.GONE);
            layoutQsInfo.setVisibility(View.VISIBLE);
            layoytFinishOrderLook.setVisibility(View.VISIBLE);
            tvSfMoney.setVisibility(View.VISIBLE);
        } else if (riderStatus == 4) {
            tvCancelResult.setVisibility(View.VISIBLE);
            layoutWaitPayBt.setVisibility(View.GONE);
            tvBtCancelOrder.setVisibility(View.GONE);
            layoutSfTotalMoney.setVisibility(View.GONE);
            layoutQsInfo.setVisibility(View.VISIBLE);
            layoytFinishOrderLook.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the business linked to the order and fills the contact fields. Its result lands after
     * init's handler has returned, so businessInfo can still be null, or hold the previous order's
     * data, while bean is already new.
     */
    private void getRiderInfo(int businessId) {
        mHttpConnect.queryBussinessOrderInfo(new GsonResponseHandler<RiderOrderInfoResult>(RiderOrderInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RiderOrderInfoResult result) {
                businessInfo = result.getData();

                tvQsName.setText("联系人  " + businessInfo.getName());
                // hujiaoDialog later reads the number back from this text by stripping this
                // prefix, so the two must stay in step.
                tvQsTel.setText("联系电话  " + businessInfo.getMobile());
                tvQsSex.setText("公司名称  " + businessInfo.getBusinessName());
                // Loads the license image into ivQsPhone with a default placeholder; tapping that
                // view opens the same URL in ImagePreviewActivity.
                PicassoUtil.load(mContext, businessInfo.getLicense(), R.mipmap.defaultimg, ivQsPhone);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, RiderOrderInfoResult result, Throwable e) {
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
            }
        }, businessId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no loading view is supplied to the base class.
        return null;
    }

    /**
     * All nine ids here are the ones the ViewInjector wires to this method.
     */
    @OnClick({R.id.tv_bt_score_order, R.id.tv_wait_pay_cancel, R.id.tv_wait_pay_enter, R.id.tv_bt_cancel_order, R.id.tv_look_list_kdd, R.id.tv_qs_tel, R.id.tv_address_from_map, R.id.tv_address_to_map, R.id.iv_qs_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_score_order:
                // Needs both bean and businessInfo, which come from two separate requests; a tap
                // before both arrive does nothing. readyGoThenKill is used so this screen is not
                // kept behind the evaluate screen.
                if (bean != null && businessInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("orderInfo", bean);
                    bundle.putParcelable("riderInfo", businessInfo);
                    readyGoThenKill(EvaluateActivity.class, bundle);
                }
                break;
            case R.id.tv_wait_pay_cancel:
                // Position 1 is the second button and triggers cancelOrder; any other position
                // closes the alert without a request.
                new AlertView("温馨提示", "取消订单将从您的钱包中扣除20元作\n为违约金", null, new String[]{"取消", "取消订单"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            cancelOrder();
                        }
                    }
                }).show();
                break;
            case R.id.tv_wait_pay_enter:
                // No take code entered yet opens the code dialog; otherwise the scan screen opens
                // directly with the count, order id and take code.
                if (bean.getTakeCodeStatus() == 0) {
                    setNoteInfo();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("num", "" + bean.getTotalCount());
                    bundle.putString("orderId", bean.getOrderId());
                    bundle.putString("takeCode", bean.getTakeCode());
                    readyGo(SaoExpressActivity.class, bundle);
                }
                break;
            case R.id.tv_bt_cancel_order:
                // Declared at switch scope, unlike the bundles in the earlier cases, which sit
                // inside if or else blocks; later cases therefore use different names to avoid a
                // duplicate declaration.
                Bundle bundle = new Bundle();
                bundle.putParcelable("orderInfo", bean);
                readyGo(SaoCancelExpressActivity.class, bundle);
                break;
            case R.id.tv_look_list_kdd:
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderId", orderId);
                readyGo(TakeCodeListActivity.class, bundle1);
                break;
            case R.id.tv_qs_tel:
                hujiaoDialog();
                break;
            case R.id.tv_address_from_map:
                // Type 1 selects the sender address; any other value selects the receiver address.
                fromToBaiduOrGaode(1);
                break;
            case R.id.tv_address_to_map:
                fromToBaiduOrGaode(2);
                break;
            case R.id.iv_qs_phone:
                if (businessInfo != null) {
                    Bundle imagePre = new Bundle();
                    imagePre.putString("image", businessInfo.getLicense());
                    readyGo(ImagePreviewActivity.class, imagePre);
                }
                break;
        }
    }

    /**
     * Asks to confirm a call to the business number, then requests the CALL_PHONE permission and
     * dials only once RequestPermission reports it granted.
     */
    private void hujiaoDialog() {
        // Recovers the number by removing the label set in getRiderInfo and trimming. For example,
        // the label, two spaces and a mobile number leave just the number; before getRiderInfo
        // succeeds, whatever text the view holds is used instead.
        final String phone = tvQsTel.getText().toString().replace("联系电话", "").trim();
        BaseMsgDialog baseMsgDialog = new BaseMsgDialog(mContext, "", phone, "取消", "呼叫");
        baseMsgDialog.setListener(new BaseMsgDialog.BaseMsgOnclickListener() {
            @Override
            public void setOnPositiveListener() {
                // The listener is registered before the request, so it is in place whenever
                // RequestPermission calls onAction.
                mRequestPermission.setListener(new RequestPermission.ActionListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        OrderDetailActivity.this.startActivity(intent);
                    }
                });
                mRequestPermission.requestPermission(Manifest.permission.CALL_PHONE);
            }
            @Override
            public void setOnNegativeListener() {
            }
        });
        baseMsgDialog.show();
    }

    /**
     * Copies the chosen endpoint's address texts and coordinates into an AddressEvent and passes
     * it as a Parcelable to ToMapActivity. bean must already be loaded.
     */
    private void fromToBaiduOrGaode(int type) {
        AddressEvent addressEvent = new AddressEvent();
        if (type == 1) {
            addressEvent.setType(type);
            addressEvent.setAddress(bean.getFromAddress());
            addressEvent.setAddressDetail(bean.getFromAddressDetail());
            addressEvent.setAddressInfo(bean.getFromAddressInfo());
            addressEvent.setLat(bean.getFromLat());
            addressEvent.setLng(bean.getFromLng());
        } else {
            addressEvent.setType(type);
            addressEvent.setAddress(bean.getToAddress());
            addressEvent.setAddressDetail(bean.getToAddressDetail());
            addressEvent.setAddressInfo(bean.getToAddressInfo());
            addressEvent.setLat(bean.getToLat());
            addressEvent.setLng(bean.getToLng());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", addressEvent);
        readyGo(ToMapActivity.class, bundle);
    }


    private void setNoteInfo() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflated with a null parent because the form is attached to the alert afterwards by
        // addExtView.
        ViewGroup form = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        final EditText etTakeCode = (EditText) form.findViewById(R.id.et_note);
        etTakeCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etTakeCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean active = imm.isActive();
                // Raises the dialog by 120 while the input method is active and the field has
                // focus, and resets it to 0 otherwise. mAlertViewNote is assigned below, which
                // works because focus can only change after the dialog is shown.
                mAlertViewNote.setMarginBottom(active && hasFocus ? 120 : 0);
            }
        });
        // Position 0 is the single confirm entry; the code is checked locally against bean before
        // any request is sent. Any other position dismisses the dialog.
        mAlertViewNote = new AlertView("请输入取件码", "", "取消", null, new String[]{"开始取件"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                String takeCode = etTakeCode.getText().toString().trim();
                if (position == 0) {
                    if (takeCode.equals(bean.getTakeCode())) {
                        updateTakeCodeStatus();
                    } else {
                        ToastUtils.showShortMessage(mContext, "取件码不正确,请重新输入");
                    }
                } else {
                    mAlertViewNote.dismiss();
                }
            }
        });
        // The dialog is shown before the input form is added to it.
        mAlertViewNote.show();
        mAlertViewNote.addExtView(form);
    }

    /**
     * Marks the take code as entered on the server, then opens the scan screen with the same
     * count, order id and take code as the direct path in onViewClicked. On failure only the
     * progress dialog is hidden.
     */
    private void updateTakeCodeStatus() {
        progressDialog.show();
        mHttpConnect.updateTakeCodeStatus(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                progressDialog.hide();
                Bundle bundle = new Bundle();
                bundle.putString("num", "" + bean.getTotalCount());
                bundle.putString("orderId", bean.getOrderId());
                bundle.putString("takeCode", bean.getTakeCode());
                readyGo(SaoExpressActivity.class, bundle);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable e) {
                progressDialog.hide();
            }
        }, bean.getOrderId(), bean.getTakeCode());
    }

    /**
     * Builds the same kind of input dialog as setNoteInfo, but for the account code; a match
     * against bean.getAccountCode() submits it through orderAccount.
     */
    private void setFinishCode() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ViewGroup form = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        final EditText etAccountCode = (EditText) form.findViewById(R.id.et_note);
        etAccountCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAccountCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean active = imm.isActive();
                mAlertViewNote.setMarginBottom(active && hasFocus ? 120 : 0);
            }
        });
        mAlertViewNote = new AlertView("请输入结单码", "", "取消", null, new String[]{"提交完成确认"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                String accountCode = etAccountCode.getText().toString().trim();
                if (position == 0) {
                    if (accountCode.equals(bean.getAccountCode())) {
                        // Sends the user id, order id, token and entered code with an empty final
                        // argument. On success it shows the server message and re-fetches the
                        // order.
                        mHttpConnect.orderAccount(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                                ToastUtils.showLongMessage(mContext, result.msg);
                                init();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable e) {

                            }
                        }, infoBean.getId(), orderId, token, accountCode, "");
                        init();
                    } else {
                        ToastUtils.showShortMessage(mContext, "结单码不正确,请重新输入");
                    }
                } else {
                    mAlertViewNote.dismiss();
                }
            }
        });
        mAlertViewNote.show();
        mAlertViewNote.addExtView(form);
    }

    /**
     * Both outcomes call init again, so the screen shows the server's status whether the cancel
     * succeeded or not; the failure toast needs a parsed result.
     */
    private void cancelOrder() {
        mHttpConnect.cancelOrder(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                ToastUtils.showShortMessage(mContext, result.msg);
                init();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable e) {
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
                init();
            }
        }, token, infoBean.getId(), orderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, so returning from the scan, cancel or map screens redraws
        // the order.
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the countdown cannot reach its end listener, which
        // calls init, after the activity is gone.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
