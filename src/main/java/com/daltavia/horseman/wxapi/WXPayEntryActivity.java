/*
 * Receives the WeChat SDK's result after a payment. onCreate and onNewIntent hand the incoming
 * intent to IWXAPI.handleIntent, which calls onResp. A successful pay response triggers
 * payBailStatusSuc with the amount and rider id kept in WxPayUtil. Either outcome of that call
 * then returns to the screen chosen by SettingHelper.getPayType. Any other response only shows a
 * toast and closes.
 */
package com.daltavia.horseman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daltavia.horseman.Constants;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.net.HttpConnect;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.activity.WalletActivity;
import com.daltavia.horseman.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

/**
 * 微信支付结果页。支付成功时上报保证金充值，再按支付类型返回：
 * "1" 来自钱包，回钱包；"2" 来自接单提示，回首页。其他结果提示支付未完成。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is the SDK's success code; a cancelled or failed payment falls to the else
        // branch.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            HttpConnect.getsInstance().payBailStatusSuc(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                    ToastUtils.showShortMessage("保证金充值成功");
                    back();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable e) {
                    // result can be null here, so a message is shown only when present, and
                    // navigation happens either way.
                    if (result != null) {
                        ToastUtils.showShortMessage(result.msg);
                    }
                    back();
                }
            }, WxPayUtil.payMoney, WxPayUtil.payRiderId);
        } else {
            ToastUtils.showShortMessage("支付未完成");
            finish();
        }
    }

    private void back() {
        // Any pay type other than "2", including null, goes to WalletActivity. The flags reuse an
        // existing instance of the target and close the screens above it in the task.
        Intent intent = new Intent(this, "2".equals(SettingHelper.getPayType()) ? MainActivity.class : WalletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
