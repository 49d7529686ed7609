/*
 * Shows the rider's wallet amounts and links to withdrawal, deposit detail and two web pages. On
 * creation it fills the amounts from the rider info cached in SettingHelper. Each onResume
 * requests fresh rider info with the cached id and token, stores the result back in SettingHelper
 * and refills the views. The cached info must exist before the screen opens, because its id is
 * needed for that request.
 */
package com.daltavia.horseman.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltavia.horseman.R;
import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.result.RiderInfoResult;
import com.daltavia.horseman.ui.base.BaseAppActivity;

import cz.msebera.android.httpclient.Header;

//我的钱包
public class WalletActivity extends BaseAppActivity {

    private static final String TAG = "WalletActivity.class";
    @InjectView(R.id.tv_wallet_yuer)
    TextView tvWalletYuer;
    @InjectView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @InjectView(R.id.tv_zq_money)
    TextView tvZqMoney;
    @InjectView(R.id.tv_tx_money)
    TextView tvTxMoney;
    @InjectView(R.id.tv_wjs_money)
    TextView tvWjsMoney;
    @InjectView(R.id.tv_bail_money)
    TextView tvBailMoney;
    /**
     * Read once in initViewsAndEvents; it is used both for the rider info request and in the web
     * page URLs.
     */
    private String token;
    private RiderInfoBean riderInfoBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        token = SettingHelper.getAccessToken();
        riderInfoBean = SettingHelper.getRiderInfo();
        init(riderInfoBean);
    }

    private void init(RiderInfoBean bean) {
        // Amounts are shown as the bean returns them, concatenated into text. Only the balance and
        // the deposit get the ￥ prefix, and the deposit also gets a 元 suffix; for example an earn
        // of 12.5 shows as "￥12.5".
        tvWalletMoney.setText("￥" + bean.getEarn());//剩余金额
        tvZqMoney.setText("0");
        tvTxMoney.setText(bean.getTotalEarn()+"");
        tvWjsMoney.setText(bean.getFrozenEarn()+"");//未结算金额
        tvBailMoney.setText("￥"+bean.getBailMoney()+"元");//保证金
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.layout_bail_money, R.id.layout_record, R.id.layout_money_detail, R.id.tv_bt_wallet_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_wallet_change://申请提现
                Bundle bundle = new Bundle();
                // Both the withdrawal button and the deposit detail pass type "1";
                // WithDrawalActivity reads this extra, and with "1" it shows the balance as the
                // amount that can be withdrawn.
                bundle.putString("type", "1");
                readyGo(WithDrawalActivity.class, bundle);
                break;
            case R.id.layout_bail_money://保证金明细
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "1");
                readyGo(BailMoneyActivity.class, bundle1);
                break;
            case R.id.layout_record://提现记录
                Bundle bundle2 = new Bundle();
                String url = "https://app.rider-wallet.example/api/rider/cash.php?token=TOKEN";
                // The TOKEN placeholder is replaced with the cached access token, and the finished
                // URL is passed to PubWebViewBaseActivity under "web_url".
                bundle2.putString("web_url", url.replace("TOKEN", token));
                readyGo(PubWebViewBaseActivity.class, bundle2);
                break;
            case R.id.layout_money_detail://金额明细
                Bundle bundle3 = new Bundle();
                String detailUrl = "https://app.rider-wallet.example/api/rider/transaction.php?token=TOKEN";
                bundle3.putString("web_url", detailUrl.replace("TOKEN", token));
                readyGo(PubWebViewBaseActivity.class, bundle3);
                break;
        }
    }


    /**
     * 请求数据
     */
    private void getBusinessInfo() {

        mHttpConnect.getUserInfo(new GsonResponseHandler<RiderInfoResult>(RiderInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RiderInfoResult result) {
                // The fresh data is saved to SettingHelper, where WithDrawalActivity reads its
                // balances, and is then shown here.
                SettingHelper.setRiderInfo(result.getData());
                init(result.getData());
            }

            // Failures are ignored, which leaves the previously shown amounts in place.
            @Override
            public void onFailure(int statusCode, Header[] headers, RiderInfoResult result, Throwable
                    throwable) {
            }
        }, riderInfoBean.getId(), token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBusinessInfo();
    }
}
