/*
 * Collects and submits a withdrawal request for either the rider's balance or their deposit. The
 * "type" extra passed when the screen opens decides the title, which amount is shown, which limit
 * the amount is checked against and which request is sent. onViewClicked validates the inputs,
 * saves the card number and name to SettingHelper, shows the progress dialog, and sends saveCash
 * for type "1" or saveBailCash otherwise. On success it moves to WalletActivity after one second;
 * on failure it shows the server message, if there is one.
 */
package com.daltavia.horseman.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.horseman.R;
import com.daltavia.horseman.bean.CashInfoBean;
import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.DoubleArithUtil;
import com.daltavia.horseman.utils.SVProgressHudUtil;
import com.daltavia.horseman.utils.StringUtil;
import com.daltavia.horseman.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

//提现
public class WithDrawalActivity extends BaseAppActivity {

    @InjectView(R.id.simple_web_title)
    SimpleTitleBar simpleWebTitle;
    @InjectView(R.id.tv_wallet_yuan)
    TextView tvWalletYuan;
    @InjectView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_card_num)
    EditText etCardNum;
    @InjectView(R.id.et_money)
    EditText etMoney;
    private ProgressDialog progressDialog;
    private RiderInfoBean infoBean;
    /**
     * Starts as "1" but is overwritten from the intent extra in initViewsAndEvents, and is read
     * again at submit time to choose the limit and the request.
     */
    private String type = "1";//类型
    private String token = "";
    /**
     * Runs the delayed move to WalletActivity after a successful request.
     */
    private Handler handler = new Handler();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_with_drawal;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        progressDialog = new ProgressDialog(mContext, "提交中...");
        token = SettingHelper.getAccessToken();
        infoBean = SettingHelper.getRiderInfo();

        type = getIntent().getStringExtra("type");
        // Any type other than "1" gets the deposit title and the deposit amount, so only "1" shows
        // the earn balance.
        if (type.equals("1")) {

            simpleWebTitle.setTitleText("申请提现");
            tvWalletYuan.setText("当前可提现余额(元)");

            tvWalletMoney.setText("￥" +  infoBean.getEarn());
        } else {

            simpleWebTitle.setTitleText("保证金申请提现");
            tvWalletYuan.setText("当前剩余保证金(元)");
            tvWalletMoney.setText("￥" +  infoBean.getBailMoney());
        }

        // Prefills card and name from the last saved card details, which onViewClicked stores
        // before each request.
        if (SettingHelper.getCashInfo() != null) {
            etCardNum.setText(SettingHelper.getCashInfo().getIccard());
            etName.setText(SettingHelper.getCashInfo().getName());
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick(R.id.bt_with_drawal)
    public void onViewClicked() {

        // The rider id comes from the info cached when the screen opened, not from a fresh
        // request.
        Integer id = infoBean.getId();
        // Only the amount is trimmed: " 50 " becomes "50", while a card number or name typed with
        // a leading space is sent with that space.
        String money = etMoney.getText().toString().trim();
        final String iccard = etCardNum.getText().toString();
        final String cardname = etName.getText().toString();

        // All three fields must be filled before anything else is checked; any empty field stops
        // the request with a single toast.
        if (StringUtil.isNull(money) || StringUtil.isNull(iccard) || StringUtil.isNull(cardname)) {
            ToastUtils.showShortMessage("请填写需要提现的信息");
            return;
        } else {
            // An amount that does not parse as a number (such as a lone ".") is refused here.
            if (!StringUtil.isNumber(money)) {
                ToastUtils.showShortMessage("请输入正确的金额");
                return;
            }
            // The limit checks use the balances cached when the screen opened; a type that is
            // neither "1" nor "2" skips both checks.
            if (type.equals("1")) {//零钱提现
                // The request is refused when the amount exceeds the current balance.
                if (DoubleArithUtil.isDayu(Double.parseDouble(money), infoBean.getEarn())) {
                    ToastUtils.showShortMessage("申请提现金额不能大于余额");
                    return;
                }
            } else if (type.equals("2")) {//保证金提现
                if (DoubleArithUtil.isDayu(Double.parseDouble(money), infoBean.getBailMoney())) {
                    ToastUtils.showShortMessage("申请提现金额不能大于余额");
                    return;
                }
            }

            // The card details are saved before the request is sent, so they prefill the form next
            // time even if the request fails.
            CashInfoBean cashInfoBean = new CashInfoBean();
            cashInfoBean.setIccard(iccard);
            cashInfoBean.setName(cardname);
            SettingHelper.setCashInfo(cashInfoBean);

            // The dialog is hidden again in each callback below, on success and on failure.
            progressDialog.show();
            if (type.equals("1")) {
                // saveCash receives the handler, then the id, the token, the amount from
                // Double.parseDouble (so "12.50" is sent as 12.5), the card number and the name.
                mHttpConnect.saveCash(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                        progressDialog.hide();
                        SVProgressHudUtil.showSuccessMessage(mContext, "提现申请已提交");
                        // The success message stays visible for one second before WalletActivity
                        // is opened, and its onResume then requests the updated amounts.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                readyGoThenKill(WalletActivity.class);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable throwable) {
                        // Shows the msg field of the parsed result from the server, when there is one.
                        if (result != null) {
                            SVProgressHudUtil.showError(mContext, result.msg);
                        }
                        // The dialog is hidden whether or not a result was parsed, so a failure
                        // without a body still closes it.
                        progressDialog.hide();
                    }
                }, id, token, Double.parseDouble(money), iccard, cardname);
            } else {//保证金提现

                // Takes the same arguments and callbacks as the saveCash branch; only the request
                // differs.
                mHttpConnect.saveBailCash(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                        progressDialog.hide();
                        SVProgressHudUtil.showSuccessMessage(mContext, "提现申请已提交");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                readyGoThenKill(WalletActivity.class);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable throwable) {
                        if (result != null) {
                            SVProgressHudUtil.showError(mContext, result.msg);
                        }
                        progressDialog.hide();
                    }
                }, id, token, Double.parseDouble(money), iccard, cardname);
            }
        }
    }
}
