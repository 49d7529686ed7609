/*
 * Wraps the loopj AsyncHttpClient to issue the app's requests. Each public method packs its
 * arguments into RequestParams under the key names the server expects, joins Connects.API to a
 * path from Connects, and hands off to one of the post or get helpers. Every helper builds a fresh
 * client with a 10-second timeout, so calls share no client, and the reply reaches the caller only
 * through the handler passed in. Backend calls take a GsonResponseHandler, so replies are checked
 * for code 0. Calls to outside map and WeChat endpoints take a plain TextHttpResponseHandler and
 * get raw text.
 */
package com.daltavia.horseman.net;

import android.net.Uri;

import com.daltavia.horseman.result.BaseBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;

public class HttpConnect<T extends BaseBean> {
    public static HttpConnect sInstance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call. It is raw-typed, so its T is unchecked.
     */
    public static HttpConnect getsInstance() {
        if (sInstance == null) {
            sInstance = new HttpConnect();
        }
        return sInstance;
    }

    /**
     * Base helper for plain-text replies. It builds a new client per call, and setTimeout(10000)
     * gives a 10,000 ms limit. map may be null, in which case no form fields are sent.
     */
    public void post(String url, TextHttpResponseHandler textHttpResponseHandler, RequestParams map) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        client.post(url, map, textHttpResponseHandler);
    }

    /**
     * Same as the three-argument form with no params, so any data must already be in the URL's
     * query string.
     */
    public void post(String url, TextHttpResponseHandler textHttpResponseHandler) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        client.post(url, null, textHttpResponseHandler);
    }

    /**
     * The only GET helper. As with the POST helpers, the caller puts all parameters in the URL.
     */
    public void get(String url, TextHttpResponseHandler textHttpResponseHandler) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        client.get(url, null, textHttpResponseHandler);
    }

    /**
     * Typed form of the two-argument post. Because GsonResponseHandler extends
     * TextHttpResponseHandler, Java picks this more specific overload whenever the argument's
     * static type is GsonResponseHandler<T>.
     */
    public void post(String url, GsonResponseHandler<T> gsonResponseHandler) {
        post(url, gsonResponseHandler, null);
    }

    /**
     * Does the same as the untyped three-argument post. The narrower parameter type only lets the
     * compiler demand a handler that parses into BaseBean.
     */
    public void post(String url, GsonResponseHandler<T> gsonResponseHandler, RequestParams map) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        client.post(url, map, gsonResponseHandler);
    }

    /**
     * 根据微信返回的code获取access_token
     *
     * @param handler
     */
    public void getWxAccessToken(TextHttpResponseHandler handler, String code) {
        // code is joined into the query without encoding, and the request is a POST with no body.
        // The reply goes to handler as raw text rather than through Gson.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                + code + "&grant_type=authorization_code";
        post(url, handler);
    }

    /**
     * 获取用户信息
     *
     * @param handler
     */
    public void getPersonMessage(TextHttpResponseHandler handler, String accessToken, String openId) {
        // accessToken and openId are joined into the URL unencoded, and the reply reaches handler
        // as raw text.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        post(url, handler);
    }

    public void getAddressNear(TextHttpResponseHandler handler, double lng, double lat) {

        // The doubles are printed by string concatenation, so lng 116.4 and lat 39.9 give
        // lng=116.4&lat=39.9 with no encoding step.
        String url = "https://wxapp.ishansong.com/wpi/cities/getNearAddress?lng=" + lng + "&lat=" + lat;
        get(url, handler);
    }

    public void getAddress(TextHttpResponseHandler textHttpResponseHandler,
                           String region, String queryName) {

        // Uri.encode percent-escapes both values, so spaces, ampersands or non-ASCII place names
        // cannot split or corrupt the query.
        String url = "https://wxapp.ishansong.com/wpi/cities/getAddressListByQuery?region=" + Uri.encode(region) + "&queryName=" + Uri.encode(queryName);
        System.out.println(url);
        get(url, textHttpResponseHandler);

    }

    /**
     * 发起微信支付
     *
     * @param handler
     */
    public void getWeChatPay(TextHttpResponseHandler handler) {
        // The host comes from the horseman.wxpay system property, read on every call, with a
        // default when it is unset. Only the path and the plat query are fixed.
        String url = System.getProperty("horseman.wxpay", "https://wxpay.weixin.qq.com") + "/pub_v2/app/app_pay.php?plat=android";
        post(url, handler);
    }

    /**
     * 骑手认证
     *
     * @param handler
     */
    public void auth(GsonResponseHandler<T> handler, String username, String uuid) {
        // Sends username and uuid to the TOKEN path. The AUTH path is used by authRider instead.
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("uuid", uuid);
        post(Connects.API + Connects.TOKEN, handler, params);
    }

    /**
     * 骑手登录
     *
     * @param handler
     * @param username
     * @param code
     */
    public void login(GsonResponseHandler<T> handler, String username, String code, String deviceToken) {
        // All three values go as form fields on a single POST to the LOGIN path.
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("code", code);
        params.put("deviceToken", deviceToken);
        post(Connects.API + Connects.LOGIN, handler, params);
    }

    /**
     * 更新骑手位置
     *
     * @param handler
     * @param token
     * @param riderId
     */
    public void updateLocation(GsonResponseHandler<T> handler, String token, int riderId, double lat, double lng) {
        // The int and double arguments become text form fields, so lat 39.9 is sent as lat=39.9.
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("riderId", riderId);
        params.put("lat", lat);
        params.put("lng", lng);
        post(Connects.API + Connects.UPDATE_RIDER_LOCATION, handler, params);
    }

    /**
     * 获取广告信息
     *
     * @param handler
     * @param type
     */
    public void getAdvert(GsonResponseHandler<T> handler, int type) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        post(Connects.API + Connects.ADVERT, handler, params);
    }

    /**
     * 获取附近订单
     *
     * @param handler
     * @param lat
     * @param lon
     * @param radius
     */
    public void queryNearbyOrder(GsonResponseHandler<T> handler, double lat, double lon, long radius) {

        System.out.println();
        // The radius goes under the key raidus, and the coordinates under lat and lon. Changing
        // any of these keys changes the fields the server receives.
        RequestParams params = new RequestParams();
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("raidus", radius);
        post(Connects.API + Connects.NEAR_BY_ORDER, handler, params);
    }

    /**
     * 获取骑手信息
     *
     * @param handler
     * @param id
     * @param token
     */
    public void getUserInfo(GsonResponseHandler<T> handler, Integer id, String token) {
        // Unlike most calls here, the rider is identified by the key id rather than riderId.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        post(Connects.API + Connects.RIDER_INFO, handler, params);
    }

    /**
     * 接单
     *
     * @param handler
     * @param token
     * @param orderId
     * @param riderId
     */
    public void orderTaking(GsonResponseHandler<T> handler, String token, String orderId, Integer riderId) {
        // orderId is a String while riderId is an Integer, and both travel alongside the token.
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("orderId", orderId);
        params.put("riderId", riderId);
        post(Connects.API + Connects.ORDER_TAKING, handler, params);
    }

    /**
     * 根据状态获取订单列表
     *
     * @param handler
     * @param token
     * @param riderId
     * @param riderStatus
     */
    public void getOrderList(GsonResponseHandler<T> handler, String token, Integer riderId, Integer riderStatus) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("riderId", riderId);
        // Auto-unboxing means riderStatus must not be null. A value of 0 leaves the field out:
        // riderStatus 0 sends only token and riderId, while 2 adds riderStatus=2.
        if (riderStatus != 0) {
            params.put("riderStatus", riderStatus);
        }
        post(Connects.API + Connects.ORDER_LIST, handler, params);
    }

    /**
     * 获取订单详情
     *
     * @param handler
     * @param token
     * @param riderId
     * @param orderId
     */
    public void getOrderDetail(GsonResponseHandler<T> handler, String token, Integer riderId, String orderId) {
        // Takes the same three fields as cancelOrder, and only the path differs.
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("riderId", riderId);
        params.put("orderId", orderId);
        post(Connects.API + Connects.ORDER_DETAIL, handler, params);
    }

    /**
     * 取消订单
     *
     * @param handler
     * @param token
     * @param riderId
     * @param orderId
     */
    public void cancelOrder(GsonResponseHandler<T> handler, String token, Integer riderId, String orderId) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("riderId", riderId);
        params.put("orderId", orderId);
        post(Connects.API + Connects.ORDER_CANCEL, handler, params);
    }

    /**
     * 获取商户订单信息
     *
     * @param handler
     * @param businessId
     */
    public void queryBussinessOrderInfo(GsonResponseHandler<T> handler, Integer businessId) {
        // Only businessId is sent, with no token.
        RequestParams params = new RequestParams();
        params.put("businessId", businessId);
        post(Connects.API + Connects.BUSINESS_ORDER_INFO, handler, params);
    }

    /**
     * 更新代取状态
     *
     * @param handler
     * @param orderId
     * @param takeCode
     */
    public void updateTakeCodeStatus(GsonResponseHandler<T> handler, String orderId, String takeCode) {
        // Sends no token or riderId, only the order id and its take code.
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("takeCode", takeCode);
        post(Connects.API + Connects.UPDATE_TAKE_CODE_STATUS, handler, params);
    }

    /**
     * 保存代取url图片
     *
     * @param handler
     * @param riderId
     * @param orderId
     * @param token
     * @param takeCode
     */
    public void saveTakeCode(GsonResponseHandler<T> handler, Integer riderId, String orderId,
                             String token, String takeCode, String liststr) {
        // liststr is sent as one string, in whatever format the caller built it.
        RequestParams params = new RequestParams();
        params.put("riderId", riderId);
        params.put("orderId", orderId);
        params.put("token", token);
        params.put("takeCode", takeCode);
        params.put("liststr", liststr);
        post(Connects.API + Connects.SAVE_TAKE_CODE, handler, params);
    }

    /**
     * 刪除記賬單図片
     *
     * @param handler
     * @param riderId
     * @param orderId
     * @param token
     * @param accountCode
     * @param delIdsStr
     */
    public void orderAccount(GsonResponseHandler<T> handler, Integer riderId, String orderId,
                             String token, String accountCode, String delIdsStr) {
        // Uses the same field layout as saveTakeCode, but sends accountCode and delIdsStr and
        // posts to ORDER_ACCOUNT.
        RequestParams params = new RequestParams();
        params.put("riderId", riderId);
        params.put("orderId", orderId);
        params.put("token", token);
        params.put("accountCode", accountCode);
        params.put("delIdsStr", delIdsStr);
        post(Connects.API + Connects.ORDER_ACCOUNT, handler, params);
    }

    /**
     * 骑手认证提交审核
     *
     * @param handler
     * @param id
     * @param token
     * @param mobile
     * @param name
     * @param idcard
     * @param industry
     * @param idcardFace
     * @param idcardBack
     * @param idcardHold
     * @param recentPhoto
     */
    public void authRider(GsonResponseHandler<T> handler, Integer id, String token, String mobile, String name,
                          String idcard, String industry, String idcardFace, String idcardBack,
                          String idcardHold, String recentPhoto) {
        // The four photo arguments are Strings, not files, so this request carries no image data
        // itself. Only text fields go to the AUTH path.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("mobile", mobile);
        params.put("name", name);
        params.put("idcard", idcard);
        params.put("industry", industry);
        params.put("idcardFace", idcardFace);
        params.put("idcardBack", idcardBack);
        params.put("idcardHold", idcardHold);
        params.put("recentPhoto", recentPhoto);
        post(Connects.API + Connects.AUTH, handler, params);
    }

    /**
     * 图片上传
     *
     * @param handler
     * @param file
     */
    public void uploadImg(GsonResponseHandler<T> handler, File file) throws FileNotFoundException {
        // RequestParams.put with a File declares FileNotFoundException, which this method passes
        // on to its caller. The file goes out as a multipart part under the key files.
        RequestParams params = new RequestParams();
        params.put("files", file);
        post(Connects.API + Connects.UPLOAD_IMG, handler, params);
    }

    /**
     * 获取订单代取码图片列表
     *
     * @param handler
     * @param orderId
     */
    public void queryTakeCodeList(GsonResponseHandler<T> handler, String orderId) {
        // Only orderId is sent, with no token.
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        post(Connects.API + Connects.TAKE_CODE_LIST, handler, params);
    }

    /**
     * 查询当前骑手审核状态
     *
     * @param handler
     * @param id
     */
    public void queryAuthStatus(GsonResponseHandler<T> handler, Integer id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        post(Connects.API + Connects.ADVERT, handler, params);
    }

    /**
     * 查询保证金审核状态
     *
     * @param handler
     * @param riderId
     */
    public void queryBailStatus(GsonResponseHandler<T> handler, Integer riderId) {
        // The riderId argument is sent under the key id.
        RequestParams params = new RequestParams();
        params.put("id", riderId);
        post(Connects.API + Connects.BAIL_STATUS, handler, params);
    }

    /**
     * 订单评价
     *
     * @param handler
     * @param riderId
     * @param token
     * @param score
     * @param orderId
     * @param tips
     */
    public void saveOrderScore(GsonResponseHandler<T> handler, Integer riderId, String token,
                               Integer score, String orderId, String tips, int type, String remark) {
        // Seven fields go to ORDER_SCORE, including the free-text tips and remark. score is an
        // Integer and type is a primitive int.
        RequestParams params = new RequestParams();
        params.put("riderId", riderId);
        params.put("token", token);
        params.put("score", score);
        params.put("orderId", orderId);
        params.put("tips", tips);
        params.put("type", type);
        params.put("remark", remark);
        post(Connects.API + Connects.ORDER_SCORE, handler, params);
    }

    /**
     * 获取提现列表
     *
     * @param handler
     * @param riderId
     */
    public void cashList(final GsonResponseHandler<T> handler, int riderId) {
        // Posts riderId to the bare CASHLIST path, not to the absolute CASH_LIST URL in Connects.
        RequestParams params = new RequestParams();
        params.put("riderId", riderId);
        post(Connects.API + Connects.CASHLIST, handler, params);
    }

    /**
     * 获取验证码
     *
     * @param handler
     * @param mobile
     */
    public void sendMobileCode(GsonResponseHandler<T> handler, String mobile) {
        // Sends only the mobile number, with no token.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        post(Connects.API + Connects.MOBILE_CODE, handler, params);
    }

    /**
     * 保存保证金提现
     *
     * @param handler
     * @param riderId
     * @param token
     * @param money
     * @param bankCard
     * @param name
     */
    public void saveBailCash(GsonResponseHandler<T> handler, Integer riderId, String token,
                             double money, String bankCard, String name) {
        // Takes the same five fields as saveCash. Only the BAIL_CASH path tells the two requests
        // apart.
        RequestParams params = new RequestParams();
        params.put("riderId", riderId);
        params.put("token", token);
        params.put("money", money);
        params.put("bankCard", bankCard);
        params.put("name", name);
        post(Connects.API + Connects.BAIL_CASH, handler, params);
    }

    /**
     * 提现
     *
     * @param handler
     * @param riderId
     * @param token
     * @param money
     * @param bankCard
     * @param name
     */
    public void saveCash(GsonResponseHandler<T> handler, Integer riderId, String token,
                         double money, String bankCard, String name) {
        // money is a double, so 12.5 is sent as 12.5 and a whole amount such as 100 is sent as
        // 100.0.
        RequestParams params = new RequestParams();
        params.put("riderId", riderId);
        params.put("token", token);
        params.put("money", money);
        params.put("bankCard", bankCard);
        params.put("name", name);
        post(Connects.API + Connects.CASH, handler, params);
    }

    /**
     * 保证金充值核对
     *
     * @param handler
     * @param money
     * @param riderId
     */
    public void payBailStatusSuc(GsonResponseHandler<T> handler, double money, int riderId) {
        // money and riderId are the only fields, and no token is sent.
        RequestParams params = new RequestParams();
        params.put("money", money);
        params.put("riderId", riderId);
        post(Connects.API + Connects.PAY_BAIL_STATUS_SUCCESS, handler, params);
    }

    /**
     * 版本更新
     *
     * @param handler
     */
    public void getAppVersion(final GsonResponseHandler<T> handler) {
        // The from field is a fixed literal, so the request body is the same on every call.
        RequestParams params = new RequestParams();
        params.put("from", "az_rider");
        post(Connects.API + Connects.APP_VERSION, handler, params);
    }

    /**
     * 获取是否达到补贴
     *
     * @param handler
     * @param orderId
     */
    public void getBtMoney(final GsonResponseHandler<T> handler, String orderId, int finishCount) {
        // finishCount is sent as a plain int field alongside orderId.
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("finishCount", finishCount);
        post(Connects.API + Connects.BT_MONEY, handler, params);

    }
}
