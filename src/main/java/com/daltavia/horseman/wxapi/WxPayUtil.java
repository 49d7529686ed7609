/*
 * Fetches a payment order from the server through HttpConnect, copies its fields into a PayReq and
 * hands that to the WeChat app through an IWXAPI registered under Constants.APP_ID. The
 * constructor must run before startPay, because it sets up the API and stores the amount and rider
 * in static fields. Since those fields are static, the values from the most recently built
 * instance win. Every failure along the way ends in a toast; nothing is thrown back to the caller.
 */
package com.daltavia.horseman.wxapi;

import android.content.Context;

import com.daltavia.horseman.Constants;
import com.daltavia.horseman.net.HttpConnect;
import com.daltavia.horseman.utils.ToastUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 微信支付：取支付订单，交给微信客户端付款，结果回到 WXPayEntryActivity。
 * 金额与骑手留在静态字段里，供支付结果页上报充值。
 */
public class WxPayUtil {

    /**
     * Static so the values outlive this object; each new WxPayUtil overwrites both.
     */
    public static double payMoney;
    public static int payRiderId;

    private Context mContext;
    private IWXAPI api;

    public WxPayUtil(Context context, double money, int riderId, int type) {
        mContext = context;
        payMoney = money;
        payRiderId = riderId;
        // The API is created and registered with the app id once per instance, before startPay can
        // send anything.
        api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
    }

    public void startPay() {
        HttpConnect.getsInstance().getWeChatPay(new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // getString throws JSONException when any of the seven keys is missing, which
                    // lands in the catch below and shows the order-failure toast.
                    JSONObject order = new JSONObject(responseString);
                    PayReq req = new PayReq();
                    req.appId = order.getString("appid");
                    req.partnerId = order.getString("partnerid");
                    req.prepayId = order.getString("prepayid");
                    req.nonceStr = order.getString("noncestr");
                    req.timeStamp = order.getString("timestamp");
                    req.packageValue = order.getString("package");
                    req.sign = order.getString("sign");
                    // 未安装微信或请求发不出去，都无法付款
                    if (!api.isWXAppInstalled() || !api.sendReq(req)) {
                        // Because of short-circuit evaluation, sendReq is only tried when the app
                        // is installed; a true return only means the request went out, not that
                        // payment succeeded.
                        ToastUtils.showShortMessage(mContext, "无法发起微信支付，请确认已安装微信");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShortMessage(mContext, "获取支付订单失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Covers transport failures and non-success HTTP statuses alike; no order is
                // built.
                ToastUtils.showShortMessage(mContext, "网络连接错误,请检查是否有网络连接");
            }
        });
    }
}
