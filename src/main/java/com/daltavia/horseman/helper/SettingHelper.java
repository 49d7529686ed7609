/*
 * Static access point for app settings kept in four BasePrefsHelper stores named token,
 * cerfication, address_his and login_username. Plain strings and booleans are written directly.
 * Objects are turned into JSON with Gson on write and parsed back on read, so each object getter
 * returns null when its key was never written. The stores are built during class initialization
 * from the application instance. Most keys share the login_username store, including user, rider,
 * location, scan and device data, and clearLogin wipes that store as a whole.
 */
package com.daltavia.horseman.helper;

import android.content.Context;

import com.example.jiangjr.basic.helpers.BasePrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltavia.horseman.HelpSendApplication;
import com.daltavia.horseman.bean.CashInfoBean;
import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.event.AddressEvent;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.HashMap;
import java.util.LinkedList;

public class SettingHelper {

    //设置存储
    private static final String ACCESS_TOKEN = "token";
    /**
     * Key inside the token store; ACCESS_TOKEN above names the store itself.
     */
    private static final String ACCESS_TOKEN_INFO = "token_info";
    private static final String DEVICETOKEN = "device_token";
    private static final String PAY_TYPE = "pay_type";
    private static final String CERIFICATION = "cerfication";
    private static final String CERIFICATION_INFO = "cerfication_info";
    private static final String CASH = "tixian";
    private static final String ADDRESS_HIS = "address_his";
    private static final String ADDRESS_HIS_FROM = "address_his_from";
    private static final String ADDRESS_HIS_TO = "address_his_to";
    private static final String ADDRESSS_LOCATION = "address_location";
    private static final String ADDRESSS_LOCATION_CITY = "address_location_city";


    private static final String SAOSAOLIST="sao_sao_list";
    private static final String LOGIN_USER = "login_username";
    private static final String LOGIN_STATUS = "login_status";
    private static final String USER_INFO = "userInfo";
    private static final String RIDER_INFO = "riderInfo";

    /*是否更新更新状态*/
    private static final String BOOLEAN_UPDATE = "if_update";


    /**
     * Static fields initialise when the class is first used, so HelpSendApplication.getInstance()
     * must already return the running application by then.
     */
    public static BasePrefsHelper mAssessTokenPrefsHelper = new BasePrefsHelper(getContext(), ACCESS_TOKEN);
    public static BasePrefsHelper mCerficationPrefsHelper = new BasePrefsHelper(getContext(), CERIFICATION);

    public static BasePrefsHelper mAddressHisHelper = new BasePrefsHelper(getContext(), ADDRESS_HIS);

    /**
     * Holds every key written by the methods from setUserStatus onward.
     */
    public static BasePrefsHelper mRemberPrefsHelper = new BasePrefsHelper(getContext(), LOGIN_USER);

    /**
     * A static method, so the field initialisers above can call it.
     */
    private static Context getContext() {
        return HelpSendApplication.getInstance();
    }


    public static void setAccessToken(String value) {
        mAssessTokenPrefsHelper.putString(ACCESS_TOKEN_INFO, value);
    }

    public static String getAccessToken() {
        return mAssessTokenPrefsHelper.getString(ACCESS_TOKEN_INFO, null);
    }

    /**
     * Clears only the token store; login state and user data in the login_username store stay.
     */
    public static void clearAccessToken() {
        mAssessTokenPrefsHelper.clear();
    }


    /**
     * Gson writes a null value as the string "null", which getCashInfo reads back as null again.
     */
    public static void setCashInfo(CashInfoBean value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        mCerficationPrefsHelper.putString(CASH, json);
    }

    public static CashInfoBean getCashInfo() {
        Gson gson = new Gson();
        String json = mCerficationPrefsHelper.getString(CASH, null);
        // With nothing stored the string is null and Gson's fromJson returns null, so callers must
        // handle a null result.
        return gson.fromJson(json, CashInfoBean.class);
    }

    /**
     * Removes both the from and the to address in one call, since they share this store.
     */
    public static void clearSerachHis() {
        mAddressHisHelper.clear();
    }

    public static void setAddressHisFrom(AddressEvent value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        mAddressHisHelper.putString(ADDRESS_HIS_FROM, json);
    }

    public static AddressEvent getAddressHisFrom() {
        Gson gson = new Gson();
        String json = mAddressHisHelper.getString(ADDRESS_HIS_FROM, null);
        return gson.fromJson(json, AddressEvent.class);
    }

    public static void setAddressHisTo(AddressEvent value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        mAddressHisHelper.putString(ADDRESS_HIS_TO, json);
    }

    public static AddressEvent getAddressHisTo() {
        Gson gson = new Gson();
        String json = mAddressHisHelper.getString(ADDRESS_HIS_TO, null);
        return gson.fromJson(json, AddressEvent.class);
    }

    /**
     * 设置用户登录状态
     *
     * @param login true 代表已经登录成功
     */
    public static void setUserStatus(boolean login) {
        mRemberPrefsHelper.putBoolean(LOGIN_STATUS, login);
    }

    /**
     * true 已登录
     */
    public static boolean getUserStatus() {
        // Defaults to false, so a fresh install reads as logged out.
        return mRemberPrefsHelper.getBoolean(LOGIN_STATUS, false);
    }



    public static void setUserInfo(UserInfoBean value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        mRemberPrefsHelper.putString(USER_INFO, json);
    }

    public static UserInfoBean getUserInfo() {
        Gson gson = new Gson();
        String json = mRemberPrefsHelper.getString(USER_INFO, null);
        return gson.fromJson(json, UserInfoBean.class);
    }

    /*配送员信息*/
    public static void setRiderInfo(RiderInfoBean value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        mRemberPrefsHelper.putString(RIDER_INFO, json);
    }

    public static RiderInfoBean getRiderInfo() {
        Gson gson = new Gson();
        String json = mRemberPrefsHelper.getString(RIDER_INFO, null);
        return gson.fromJson(json, RiderInfoBean.class);
    }



    /*定位当前地址*/
    public static void setLocation(LatLng value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        mRemberPrefsHelper.putString(ADDRESSS_LOCATION, json);
    }

    public static LatLng getLocation() {
        Gson gson = new Gson();
        String json = mRemberPrefsHelper.getString(ADDRESSS_LOCATION, null);
        return gson.fromJson(json, LatLng.class);
    }

    public static String getAddresssLocationCity() {
        return mRemberPrefsHelper.getString(ADDRESSS_LOCATION_CITY, null);
    }
    public static void setAddresssLocationCity(String value) {
        mRemberPrefsHelper.putString(ADDRESSS_LOCATION_CITY, value);
    }


    /**
     * 保存扫描信息
     */
    public static void setSaoSaoList(HashMap<String, LinkedList<String>> value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        mRemberPrefsHelper.putString(SAOSAOLIST, json);
    }

    public static HashMap<String, LinkedList<String>> getSaoSaoList() {
        Gson gson = new Gson();
        String json = mRemberPrefsHelper.getString(SAOSAOLIST, null);
        // A TypeToken keeps the generic HashMap and LinkedList types that a plain Class argument
        // would lose to erasure.
        return gson.fromJson(json, new TypeToken<HashMap<String, LinkedList<String>>>() {}.getType());
    }

    /**
     * Kept in the same store as login data, so clearLogin also erases the device token.
     */
    public static String getDevicetoken() {
        return mRemberPrefsHelper.getString(DEVICETOKEN, null);
    }

    public static void setDevicetoken(String value) {
        mRemberPrefsHelper.putString(DEVICETOKEN, value);
    }

    public static String getPayType() {
        return mRemberPrefsHelper.getString(PAY_TYPE, null);
    }

    public static void setPayType(String value) {
        mRemberPrefsHelper.putString(PAY_TYPE, value);
    }

    /**
     * Wipes the whole login_username store: login status, user and rider info, location, city,
     * scan list, device token and pay type.
     */
    public static void clearLogin() {
        mRemberPrefsHelper.clear();
    }

    /**
     * Takes the raw key string, such as "userInfo", and removes it only from the login_username
     * store.
     */
    public static void delete(String key) {
        mRemberPrefsHelper.remove(key);
    }

}
