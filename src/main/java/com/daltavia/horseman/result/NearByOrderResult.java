/*
 * Holds a nearby-orders response: the success, code and msg fields from BaseBean plus a list of
 * order records in data. Each NearByBean stores one order's pickup and drop-off details,
 * coordinates, distances, fees, dates and codes as plain fields with getters and setters. No field
 * is computed, checked or converted here.
 */
package com.daltavia.horseman.result;

import java.util.List;

/**
 * 附近订单结果
 */

public class NearByOrderResult extends BaseBean {

    /**
     * Null until set; getData returns the stored list itself.
     */
    private List<NearByBean> data;

    public List<NearByBean> getData() {
        return data;
    }

    public void setData(List<NearByBean> data) {
        this.data = data;
    }

    /**
     * Static so records can be built without an enclosing result object.
     */
    public static class NearByBean {

        private int businessId;

        private String businessOpenid;

        /**
         * Dates are stored as strings exactly as given; nothing here parses them.
         */
        private String createDate;

        private String fromAddress;

        private String fromAddressDetail;

        private String fromAddressInfo;

        /**
         * Pickup latitude and longitude default to 0.0 if never set.
         */
        private double fromLat;

        private double fromLng;

        private String fromMobile;

        private String fromName;

        /**
         * Reached through two accessor pairs, getFromDistance/setFromDistance and
         * getFrom_distance/setFrom_distance; writing through either changes the same value.
         */
        private double from_distance;

        private String orderId;

        private String payDate;

        private String remark;

        /**
         * Fees and prices are doubles; no rounding or currency handling happens here.
         */
        private double riderSingleFee;

        private double riderTotalFee;

        private String setDate;

        private double singleFee;

        /**
         * Integer code with no meaning defined in this class; defaults to 0 when unset.
         */
        private int status;

        private String tips;

        private String toAddress;

        private String toAddressDetail;

        /**
         * Drop-off latitude and longitude, the counterpart of fromLat and fromLng.
         */
        private double toLat;

        private double toLng;

        /**
         * Unlike from_distance, this has only the underscore-style accessors getTo_distance and
         * setTo_distance.
         */
        private double to_distance;

        private int totalCount;

        private double totalFee;

        private double totalPrice;

        /**
         * Integer code like status, with no meaning given here; defaults to 0.
         */
        private int type;

        /**
         * Kept as a string, so any unit or format is carried through unchanged.
         */
        private String weight;

        public String getToAddressDetail() {
            return toAddressDetail;
        }

        public void setToAddressDetail(String toAddressDetail) {
            this.toAddressDetail = toAddressDetail;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public double getRiderSingleFee() {
            return riderSingleFee;
        }

        public void setRiderSingleFee(double riderSingleFee) {
            this.riderSingleFee = riderSingleFee;
        }

        public double getRiderTotalFee() {
            return riderTotalFee;
        }

        public void setRiderTotalFee(double riderTotalFee) {
            this.riderTotalFee = riderTotalFee;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFromAddressInfo() {
            return fromAddressInfo;
        }

        public void setFromAddressInfo(String fromAddressInfo) {
            this.fromAddressInfo = fromAddressInfo;
        }

        /**
         * Camel-case reader for from_distance; returns the same value as getFrom_distance.
         */
        public double getFromDistance() {
            return from_distance;
        }

        /**
         * Same write as setFrom_distance.
         */
        public void setFromDistance(double from_distance) {
            this.from_distance = from_distance;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getFromAddressDetail() {
            return fromAddressDetail;
        }

        public void setFromAddressDetail(String fromAddressDetail) {
            this.fromAddressDetail = fromAddressDetail;
        }

        public double getFromLat() {
            return fromLat;
        }

        public void setFromLat(double fromLat) {
            this.fromLat = fromLat;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Only reader for to_distance.
         */
        public double getTo_distance() {
            return to_distance;
        }

        public void setTo_distance(double to_distance) {
            this.to_distance = to_distance;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getBusinessOpenid() {
            return businessOpenid;
        }

        public void setBusinessOpenid(String businessOpenid) {
            this.businessOpenid = businessOpenid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getSingleFee() {
            return singleFee;
        }

        public void setSingleFee(double singleFee) {
            this.singleFee = singleFee;
        }

        public String getFromMobile() {
            return fromMobile;
        }

        public void setFromMobile(String fromMobile) {
            this.fromMobile = fromMobile;
        }

        public String getSetDate() {
            return setDate;
        }

        public void setSetDate(String setDate) {
            this.setDate = setDate;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public double getFromLng() {
            return fromLng;
        }

        public void setFromLng(double fromLng) {
            this.fromLng = fromLng;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        /**
         * Second accessor pair for from_distance; it matches getFromDistance above, so a change
         * through either is seen by both.
         */
        public double getFrom_distance() {
            return from_distance;
        }

        public void setFrom_distance(double from_distance) {
            this.from_distance = from_distance;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
