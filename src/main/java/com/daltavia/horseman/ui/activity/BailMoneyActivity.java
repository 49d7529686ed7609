/*
 * Shows the rider's bail balance and lets the rider top it up or move on to withdrawal. A valid
 * amount is confirmed in a dialog; then the stored pay type is set and a WxPayUtil payment is
 * started for that amount and the rider's id. The change link opens WithDrawalActivity with type
 * "2".
 */
package com.daltavia.horseman.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.daltavia.horseman.R;
import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.DoubleArithUtil;
import com.daltavia.horseman.utils.StringUtil;
import com.daltavia.horseman.utils.ToastUtils;
import com.daltavia.horseman.wxapi.WxPayUtil;

public class BailMoneyActivity extends BaseAppActivity {

    @InjectView(R.id.tv_wallet_money)
    TextView tvWalletMoney;

    @InjectView(R.id.et_money)
    EditText etMoney;

    private RiderInfoBean riderInfoBean;
    /**
     * The default "1" is replaced in initViewsAndEvents by the intent's "type" extra, which is
     * null when the starter passed none.
     */
    private String type = "1";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bail_money;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        riderInfoBean = SettingHelper.getRiderInfo();
        type = getIntent().getStringExtra("type");
        // riderInfoBean comes from SettingHelper and is used without a null check, so stored rider
        // info must exist before this screen opens.
        tvWalletMoney.setText("￥"+riderInfoBean.getBailMoney());
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @OnClick({R.id.tv_bt_wallet_change, R.id.bt_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_wallet_change:
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                readyGo(WithDrawalActivity.class, bundle);
                break;
            case R.id.bt_charge:
                final String money = etMoney.getText().toString().trim();
                // The || short-circuits, so parseDouble only runs on text that StringUtil.isNumber
                // accepted; the amount must then also pass isDayu against 0.0.
                if (!StringUtil.isNumber(money) || !DoubleArithUtil.isDayu(Double.parseDouble(money), 0.0)) {
                    ToastUtils.showShortMessage("请输入正确的金额");
                } else {
                    new AlertView("提示", "确认并充值" + money + "元", null, new String[]{"取消", "确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // The buttons are 取消 then 确定 with no separate cancel button, so
                            // position 1 is the confirm button.
                            if (position == 1) {
                                SettingHelper.setPayType(type);
                                new WxPayUtil(mContext, Double.parseDouble(money), riderInfoBean.getId(), 2).startPay();
                            }
                        }
                    }).show();
                }
                break;
        }
    }

}
