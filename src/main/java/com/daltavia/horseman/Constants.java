/*
 * Shared static constants for the app: keys for locally saved login values, request codes that
 * tell photo, video and address results apart, and WeChat settings. HelpSendApplication reads
 * APP_ID to create and register the WeChat API.
 */
package com.daltavia.horseman;

public class Constants {

    //用于本地存储 通过set方法保存
    public final static String PAGENAME = "com.daltavia.horseman";
    /**
     * Keys for locally saved session and account values. Every key string here is distinct, so
     * saving one value cannot overwrite another.
     */
    public final static String ACCESS_TOKEN = "access_token";
    public final static String REFRESH_TOKEN = "refresh_token";
    public final static String EXPIRES_IN = "expires_in";
    public final static String MEMBERID = "member_id";
    public final static String IS_AUTH_LOGIN = "is_auth_login";
    public final static String MOBILE = "mobile";
    public final static String UNIONID = "wxuuionid";
    public final static String WXOPENID = "wxopenid";
    //相册请求
    public static final int PHOTO_REQUEST_TAKEPHOTO = 1;    // 拍照
    /**
     * The photo, video and address request codes run from 1 to 9 with no repeats, so a result
     * handler can tell every request apart by its code alone.
     */
    public static final int PHOTO_REQUEST_GALLERY = 2;    // 从相册中选择
    public static final int PHOTO_REQUEST_CUT = 3;    // 结果
    public static final int PHOTO_REQUEST_GALLERYER = 4;    // 从相册中选择
    public static final int PHOTO_REQUEST_TAKEPHOTOER = 5;    // 拍照
    public static final int VIDEO_REQUEST_GALLERY = 6;    // 从相册中选择视频
    //地址导航
    public static final int ADDRESS_LOCATION_REQUEST = 7;//地址导航起始
    public static final int ADDRESS_INFO_FROM_REQUEST = 8;//地址从哪里
    public static final int ADDRESS_INFO_TO_REQUEST = 9;//地址到哪里
    //微信支付参数
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String APP_KEY = "YOUR_WECHAT_APP_KEY";
    public final static String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public final static String MCH_ID = "YOUR_WECHAT_MCH_ID";
    public final static String WEIXIN_STATE = "login_state";
    /**
     * snsapi_userinfo is the WeChat OAuth scope that asks for the user's profile, not only the
     * openid.
     */
    public final static String WEIXIN_SCOPE = "snsapi_userinfo";
    public final static String CODE = "code";
    public static final String DESCRIPTOR = "com.umeng.login";// 授权描述
    public final static String spName = "WX_SP";
}
