/*
 * Holds a list of order records and lets each record be passed between Android components as a
 * Parcel. OrderListResult keeps the list in its data field on top of BaseBean. The nested DataBean
 * carries one record's codes, amounts, counts, status numbers, date strings, both addresses with
 * coordinates, and the ids of the two parties. DataBean.writeToParcel writes every field in one
 * fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence, so the two must always be edited together. Setters store values as given
 * with no checks, and getters return the stored references.
 */
package com.daltavia.horseman.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
查询订单
 */
public class OrderListResult extends BaseBean {

    /**
     * Stays null until setData is called. The list reference is kept exactly as passed, so a
     * caller that later adds or removes items changes what getData returns.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Accepts null or an empty list without complaint; nothing here validates the records inside.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order record with plain mutable fields and paired getters and setters. The only logic is
     * the Parcelable support at the end, which depends on the field order being identical on write
     * and read.
     */
    public static class DataBean implements Parcelable{

        /**
         * String fields may be null; writeString and readString carry a null through a Parcel
         * unchanged.
         */
        private String takeCode;
        /**
         * The only BigDecimal amount. No primitive Parcel call fits this type, so it is sent as a
         * Serializable; every other money-like value in this record is a double.
         */
        private BigDecimal accountMoney;
        /**
         * Primitive fields default to 0 or 0.0 when never set, so a zero here cannot be told apart
         * from a missing value.
         */
        private double baoFee;
        private int evaluateStatus;
        private String fromName;
        private String riderOpenid;
        private String businessOpenid;
        private String accountCode;
        private int totalCount;
        private double singleFee;
        private double riderSingleFee;
        private double riderTotalFee;
        private double totalPrice;
        private double totalFee;
        private int evaluateRiderStatus;
        private int riderStatus;
        /**
         * Dates are kept as raw strings; nothing in this class parses them or checks their format.
         */
        private String createDate;
        private String cancelReason;
        private int frozenStatus;
        private double realPayMoney;
        private String cancelDate;
        /**
         * Declared as Integer rather than int so that it can hold null. The same holds for
         * evaluateRiderScore, evaluateScore and delCount, and this is why those four go through
         * writeValue and readValue instead of writeInt and readInt.
         */
        private Integer finishCount;
        private Integer evaluateRiderScore;
        private String evaluateRiderRemark;
        private Integer evaluateScore;
        private String evaluateRemark;
        private Integer delCount;
        private String accountDate;
        private double riderAccountMoney;
        private String payDate;
        private String fromAddressInfo;
        /**
         * Kept as a string rather than a number, so no unit or numeric format is enforced here.
         */
        private String weight;
        private String setDate;
        private String fromAddress;
        private String fromAddressDetail;
        /**
         * Coordinates are doubles with no range check; an unset pair reads as 0.0, 0.0.
         */
        private double fromLat;
        private double fromLng;
        private String fromMobile;
        private String toAddress;
        private String toAddressDetail;
        private double toLat;
        private double toLng;
        private String acceptDate;
        /**
         * Ids are ints, so an absent id cannot be null and shows up as 0 on both sides of the
         * Parcel.
         */
        private int businessId;
        private int riderId;
        private String orderId;
        private String finishDate;
        private String remark;
        /**
         * Status and type are plain ints; this class defines no allowed values or transitions
         * between them.
         */
        private int status;
        private int type;

        public String getTakeCode() {
            return takeCode;
        }

        public void setTakeCode(String takeCode) {
            this.takeCode = takeCode;
        }

        /**
         * May return null, unlike the double amounts, which are never null.
         */
        public BigDecimal getAccountMoney() {
            return accountMoney;
        }

        public void setAccountMoney(BigDecimal accountMoney) {
            this.accountMoney = accountMoney;
        }

        public double getBaoFee() {
            return baoFee;
        }

        public void setBaoFee(double baoFee) {
            this.baoFee = baoFee;
        }

        public int getEvaluateStatus() {
            return evaluateStatus;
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

        public void setEvaluateStatus(int evaluateStatus) {
            this.evaluateStatus = evaluateStatus;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getRiderOpenid() {
            return riderOpenid;
        }

        public void setRiderOpenid(String riderOpenid) {
            this.riderOpenid = riderOpenid;
        }

        public String getBusinessOpenid() {
            return businessOpenid;
        }

        public void setBusinessOpenid(String businessOpenid) {
            this.businessOpenid = businessOpenid;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public double getSingleFee() {
            return singleFee;
        }

        public void setSingleFee(double singleFee) {
            this.singleFee = singleFee;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public int getEvaluateRiderStatus() {
            return evaluateRiderStatus;
        }

        public void setEvaluateRiderStatus(int evaluateRiderStatus) {
            this.evaluateRiderStatus = evaluateRiderStatus;
        }

        public int getRiderStatus() {
            return riderStatus;
        }

        public void setRiderStatus(int riderStatus) {
            this.riderStatus = riderStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public int getFrozenStatus() {
            return frozenStatus;
        }

        public void setFrozenStatus(int frozenStatus) {
            this.frozenStatus = frozenStatus;
        }

        public double getRealPayMoney() {
            return realPayMoney;
        }

        public void setRealPayMoney(double realPayMoney) {
            this.realPayMoney = realPayMoney;
        }

        public String getCancelDate() {
            return cancelDate;
        }

        public void setCancelDate(String cancelDate) {
            this.cancelDate = cancelDate;
        }

        /**
         * May return null, so a caller that unboxes the result into an int must check it first or
         * get a NullPointerException.
         */
        public Integer getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(Integer finishCount) {
            this.finishCount = finishCount;
        }

        public Integer getEvaluateRiderScore() {
            return evaluateRiderScore;
        }

        public void setEvaluateRiderScore(Integer evaluateRiderScore) {
            this.evaluateRiderScore = evaluateRiderScore;
        }

        public String getEvaluateRiderRemark() {
            return evaluateRiderRemark;
        }

        public void setEvaluateRiderRemark(String evaluateRiderRemark) {
            this.evaluateRiderRemark = evaluateRiderRemark;
        }

        public Integer getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(Integer evaluateScore) {
            this.evaluateScore = evaluateScore;
        }

        public String getEvaluateRemark() {
            return evaluateRemark;
        }

        public void setEvaluateRemark(String evaluateRemark) {
            this.evaluateRemark = evaluateRemark;
        }

        public Integer getDelCount() {
            return delCount;
        }

        public void setDelCount(Integer delCount) {
            this.delCount = delCount;
        }

        public String getAccountDate() {
            return accountDate;
        }

        public void setAccountDate(String accountDate) {
            this.accountDate = accountDate;
        }

        public double getRiderAccountMoney() {
            return riderAccountMoney;
        }

        public void setRiderAccountMoney(double riderAccountMoney) {
            this.riderAccountMoney = riderAccountMoney;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getFromAddressInfo() {
            return fromAddressInfo;
        }

        public void setFromAddressInfo(String fromAddressInfo) {
            this.fromAddressInfo = fromAddressInfo;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getSetDate() {
            return setDate;
        }

        public void setSetDate(String setDate) {
            this.setDate = setDate;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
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

        public double getFromLng() {
            return fromLng;
        }

        public void setFromLng(double fromLng) {
            this.fromLng = fromLng;
        }

        public String getFromMobile() {
            return fromMobile;
        }

        public void setFromMobile(String fromMobile) {
            this.fromMobile = fromMobile;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getToAddressDetail() {
            return toAddressDetail;
        }

        public void setToAddressDetail(String toAddressDetail) {
            this.toAddressDetail = toAddressDetail;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public String getAcceptDate() {
            return acceptDate;
        }

        public void setAcceptDate(String acceptDate) {
            this.acceptDate = acceptDate;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public int getRiderId() {
            return riderId;
        }

        public void setRiderId(int riderId) {
            this.riderId = riderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Zero declares that the parcelled data holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field with one call, in the sequence the Parcel constructor reads them;
         * flags is not used. For example, takeCode goes first as a string and accountMoney second
         * as a Serializable, so the constructor must read a string and then a Serializable. Adding
         * a field here but not there, or in another position, shifts every later read, so baoFee's
         * double would be read by a call meant for a different field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.takeCode);
            // writeSerializable also accepts null, which readSerializable turns back into null.
            dest.writeSerializable(this.accountMoney);
            dest.writeDouble(this.baoFee);
            dest.writeInt(this.evaluateStatus);
            dest.writeString(this.fromName);
            dest.writeString(this.riderOpenid);
            dest.writeString(this.businessOpenid);
            dest.writeString(this.accountCode);
            dest.writeInt(this.totalCount);
            dest.writeDouble(this.singleFee);
            dest.writeDouble(this.riderSingleFee);
            dest.writeDouble(this.riderTotalFee);
            dest.writeDouble(this.totalPrice);
            dest.writeDouble(this.totalFee);
            dest.writeInt(this.evaluateRiderStatus);
            dest.writeInt(this.riderStatus);
            dest.writeString(this.createDate);
            dest.writeString(this.cancelReason);
            dest.writeInt(this.frozenStatus);
            dest.writeDouble(this.realPayMoney);
            dest.writeString(this.cancelDate);
            // writeValue puts a type tag before the value, which lets a null Integer be written.
            // writeInt would unbox finishCount and throw a NullPointerException when it is null.
            dest.writeValue(this.finishCount);
            dest.writeValue(this.evaluateRiderScore);
            dest.writeString(this.evaluateRiderRemark);
            dest.writeValue(this.evaluateScore);
            dest.writeString(this.evaluateRemark);
            dest.writeValue(this.delCount);
            dest.writeString(this.accountDate);
            dest.writeDouble(this.riderAccountMoney);
            dest.writeString(this.payDate);
            dest.writeString(this.fromAddressInfo);
            dest.writeString(this.weight);
            dest.writeString(this.setDate);
            dest.writeString(this.fromAddress);
            dest.writeString(this.fromAddressDetail);
            dest.writeDouble(this.fromLat);
            dest.writeDouble(this.fromLng);
            dest.writeString(this.fromMobile);
            dest.writeString(this.toAddress);
            dest.writeString(this.toAddressDetail);
            dest.writeDouble(this.toLat);
            dest.writeDouble(this.toLng);
            dest.writeString(this.acceptDate);
            dest.writeInt(this.businessId);
            dest.writeInt(this.riderId);
            dest.writeString(this.orderId);
            dest.writeString(this.finishDate);
            dest.writeString(this.remark);
            dest.writeInt(this.status);
            dest.writeInt(this.type);
        }

        /**
         * Builds an empty record that is then filled through the setters; primitives start at zero
         * and references at null.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a record from a Parcel made by writeToParcel, reading in exactly the write
         * order. A mismatch in order or in the read and write types gives wrong values in the
         * fields after it rather than an error at that point.
         */
        protected DataBean(Parcel in) {
            this.takeCode = in.readString();
            // The cast holds because writeToParcel stored a BigDecimal here; a null that was
            // written reads back as null, and the cast lets it through.
            this.accountMoney = (BigDecimal) in.readSerializable();
            this.baoFee = in.readDouble();
            this.evaluateStatus = in.readInt();
            this.fromName = in.readString();
            this.riderOpenid = in.readString();
            this.businessOpenid = in.readString();
            this.accountCode = in.readString();
            this.totalCount = in.readInt();
            this.singleFee = in.readDouble();
            this.riderSingleFee = in.readDouble();
            this.riderTotalFee = in.readDouble();
            this.totalPrice = in.readDouble();
            this.totalFee = in.readDouble();
            this.evaluateRiderStatus = in.readInt();
            this.riderStatus = in.readInt();
            this.createDate = in.readString();
            this.cancelReason = in.readString();
            this.frozenStatus = in.readInt();
            this.realPayMoney = in.readDouble();
            this.cancelDate = in.readString();
            // readValue returns the value named by the type tag, or null for a null tag; Integer's
            // class loader is passed as the loader readValue uses to resolve tagged types.
            this.finishCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.evaluateRiderScore = (Integer) in.readValue(Integer.class.getClassLoader());
            this.evaluateRiderRemark = in.readString();
            this.evaluateScore = (Integer) in.readValue(Integer.class.getClassLoader());
            this.evaluateRemark = in.readString();
            this.delCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.accountDate = in.readString();
            this.riderAccountMoney = in.readDouble();
            this.payDate = in.readString();
            this.fromAddressInfo = in.readString();
            this.weight = in.readString();
            this.setDate = in.readString();
            this.fromAddress = in.readString();
            this.fromAddressDetail = in.readString();
            this.fromLat = in.readDouble();
            this.fromLng = in.readDouble();
            this.fromMobile = in.readString();
            this.toAddress = in.readString();
            this.toAddressDetail = in.readString();
            this.toLat = in.readDouble();
            this.toLng = in.readDouble();
            this.acceptDate = in.readString();
            this.businessId = in.readInt();
            this.riderId = in.readInt();
            this.orderId = in.readString();
            this.finishDate = in.readString();
            this.remark = in.readString();
            this.status = in.readInt();
            this.type = in.readInt();
        }

        /**
         * Parcelable needs this public static field. The framework calls createFromParcel to
         * rebuild one record and newArray when it needs an array of records.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Hands the whole Parcel to the protected constructor, which is the only place
                // these fields are read.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the caller fills
                // it.
                return new DataBean[size];
            }
        };
    }
}
