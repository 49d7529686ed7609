/*
 * Mutable holder for the login account, read and written field by field through its getters and
 * setters. When Gson builds it from JSON that lacks a key, id stays 0 and the string fields stay
 * null, so readers must allow for those defaults.
 */
package com.daltavia.horseman.bean;

/**
 * 登录返回的骑手账号，由 SettingHelper.setUserInfo 以 Gson 保存。Field names are the JSON keys.
 */
public class UserInfoBean {

    private int id;
    /**
     * 登录手机号
     */
    private String username;
    /**
     * 换取 token 用的标识
     */
    private String uuid;
    private String mobile;
    private String deviceToken;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
