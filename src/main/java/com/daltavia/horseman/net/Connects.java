/*
 * Holds the endpoint strings for the rider backend as public constants. Two kinds sit side by
 * side. Some are already absolute, built by prefixing API, and point at web pages or list
 * endpoints. The rest are bare paths that HttpConnect joins to Connects.API when it posts. Several
 * absolute ones carry a query string ending in token=TOKEN.
 */
package com.daltavia.horseman.net;

/**
 * 网络请求接口
 *
 */
public class Connects {

    /**
     * Read once, when the class loads, from the horseman.api system property, with a fixed
     * default. Setting the property later changes neither this value nor any constant built from
     * it.
     */
    public static final String API = System.getProperty("horseman.api", "https://api.courier.example");

    public static final String XUEYUAN = API + "/wx/xueyuan.html?from=sj";//成为骑手

    /**
     * A bare path. Unlike XUEYUAN it has no API prefix, so callers must prepend Connects.API
     * themselves, as HttpConnect.auth does.
     */
    public static final String TOKEN = "/api/rider/token.php";

    public static final String LOGIN = "/api/rider/login.php";

    public static final String MESSAGES = API + "/wx/messages.html";// 消息列表

    public static final String QSXY = API + "/wx/qsxy.html";// 骑手标准详情

    /**
     * The query ends with the literal text TOKEN, and nothing in this class puts a real token in
     * its place.
     */
    public static final String CASH_LIST = API + "/api/rider/cash.php?token=TOKEN";// 提现记录

    public static final String TRANSACTION = API + "/api/rider/transaction.php?token=TOKEN";// 交易记录

    public static final String FEEDBACK = API + "/wx/feedback.html";// 意见反馈

    public static final String AUTH = "/api/rider/auth.php";//骑手认证

    public static final String UPLOAD_IMG = "/api/common/uploadImg.php";//上传图片

    public static final String RIDER_INFO = "/api/rider/info.php";//获取骑手信息

    public static final String ADVERT = "/api/common/getAdvert.php";//广告信息

    public static final String NEAR_BY_ORDER = "/api/rider/queryNearbyOrder.php";//获取附近订单列表

    public static final String ORDER_TAKING = "/api/rider/orderTaking.php";//接单

    public static final String ORDER_LIST = "/api/rider/queryOrderList.php";//获取订单列表

    public static final String ORDER_DETAIL = "/api/rider/queryOrderDetail.php";//获取订单详情

    public static final String ORDER_CANCEL = "/api/rider/doOrderCancel.php";//放弃订单

    public static final String BUSINESS_ORDER_INFO = "/api/rider/queryBusinessInfo.php";//商户订单信息

    public static final String UPDATE_RIDER_LOCATION = "/api/rider/updateLocation.php";//更新骑手位置

    public static final String UPDATE_TAKE_CODE_STATUS = "/api/rider/updateTakeCodeStatus.php";//更新代取状态

    public static final String SAVE_TAKE_CODE = "/api/rider/saveTakeCode.php";//保存代取url

    public static final String ORDER_ACCOUNT = "/api/rider/orderAccount.php";//记账

    public static final String TAKE_CODE_LIST = "/api/common/queryTakeCodeList.php";//获取订单代取码url图片列表

    public static final String MOBILE_CODE = "/api/common/sendMobileCode.php";//获取验证码

    public static final String CASH = "/api/rider/saveCash.php";//提现信息

    /**
     * A bare path that HttpConnect.cashList joins to API. It is separate from the absolute
     * CASH_LIST URL above.
     */
    public static final String CASHLIST = "/api/rider/cashList.php";//提取记录列表

    public static final String ORDER_SCORE = "/api/rider/saveOrderScore.php";//评价订单

    public static final String BAIL_STATUS = "/api/business/queryBailStatus.php";//审核状态

    public static final String PAY_BAIL_STATUS_SUCCESS = "/api/rider/rechargeBail.php";//付款成功

    public static final String EXAM_STATUS_PAEG = API + "/api/rider/examStatusPage.php?token=TOKEN";//审核页面

    public static final String BAIL_CASH = "/api/rider/saveBailCash.php";//保证金提取

    public static final String APP_VERSION = "/api/common/getAppVesion.php";//app更新检测
    public static final String BT_MONEY = "/api/rider/getBtMoney.php";//达到补贴


}
