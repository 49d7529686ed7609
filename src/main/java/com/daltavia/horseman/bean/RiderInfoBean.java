/*
 * Holds one rider's profile, verification, deposit, earnings and position as private fields, each
 * exposed through a plain getter and setter with no checks or conversions. SettingHelper turns an
 * instance into JSON with Gson to store it and rebuilds it the same way, so the stored form
 * follows the field names, not the accessor names. Fields missing from the stored JSON keep Java
 * defaults: null for strings and 0 for the int and double fields.
 */
package com.daltavia.horseman.bean;

/**
 * Has only the implicit no-argument constructor, so Gson creates instances with every numeric
 * field at zero and then fills in what the JSON holds; renaming a field changes its JSON key, and
 * data stored under the old key is no longer read into it.
 */
public class RiderInfoBean {

    private String sex;
    private String idcardBack;
    private String headimg;
    private String idcardHold;
    private String idcard;
    /**
     * Longitude, read together with lat; a rider never given a position reads as 0.0, 0.0 rather
     * than as missing.
     */
    private double lng;
    /**
     * The int status fields (exam, bail, auth) default to 0, so 0 cannot be told apart from a
     * value that was never set.
     */
    private int examStatus;
    private String idcardFace;
    private int bailStatus;
    private int id;
    /**
     * Money amounts are doubles, so sums built from them carry binary rounding, such as 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    private double bailMoney;
    private double totalEarn;
    private String name;
    private String recentPhoto;
    private String expressStatus;
    private String uuid;
    private double earn;
    /**
     * Its getter is getGetEarn; Gson reads and writes the field itself under the key getEarn, not
     * through that accessor.
     */
    private double getEarn;
    private int authStatus;
    private double frozenEarn;
    private String mobile;
    private String industry;
    /**
     * Held as an int, so a value with leading zeros or beyond the int range cannot be kept here.
     */
    private int username;
    private double lat;
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIdcardHold() {
        return idcardHold;
    }

    public void setIdcardHold(String idcardHold) {
        this.idcardHold = idcardHold;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public String getIdcardFace() {
        return idcardFace;
    }

    public void setIdcardFace(String idcardFace) {
        this.idcardFace = idcardFace;
    }

    public int getBailStatus() {
        return bailStatus;
    }

    public void setBailStatus(int bailStatus) {
        this.bailStatus = bailStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUsername() {
        return username;
    }

    public void setUsername(int username) {
        this.username = username;
    }

    public double getBailMoney() {
        return bailMoney;
    }

    public void setBailMoney(double bailMoney) {
        this.bailMoney = bailMoney;
    }

    public double getTotalEarn() {
        return totalEarn;
    }

    public void setTotalEarn(double totalEarn) {
        this.totalEarn = totalEarn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecentPhoto() {
        return recentPhoto;
    }

    public void setRecentPhoto(String recentPhoto) {
        this.recentPhoto = recentPhoto;
    }

    public String getExpressStatus() {
        return expressStatus;
    }

    public void setExpressStatus(String expressStatus) {
        this.expressStatus = expressStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getEarn() {
        return earn;
    }

    public void setEarn(double earn) {
        this.earn = earn;
    }

    public double getGetEarn() {
        return getEarn;
    }

    public void setGetEarn(double getEarn) {
        this.getEarn = getEarn;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getFrozenEarn() {
        return frozenEarn;
    }

    public void setFrozenEarn(double frozenEarn) {
        this.frozenEarn = frozenEarn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
}
