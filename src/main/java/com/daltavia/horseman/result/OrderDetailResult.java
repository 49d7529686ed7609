/*
 * Holds an order's details inside a result wrapper: OrderDetailResult extends BaseBean and carries
 * one DataBean in its data field, which callers read and replace through getData and setData.
 * DataBean is a flat record of the order's identifiers, fees, status codes, dates, sender and
 * receiver addresses with coordinates, and evaluation scores, exposed through plain getters and
 * setters. It implements Parcelable so a DataBean can travel inside an Intent or Bundle.
 * writeToParcel flattens every field into a Parcel, and the Parcel constructor, reached through
 * CREATOR, reads them back. The two methods share one unwritten contract: the exact order and type
 * of each write and read.
 */
package com.daltavia.horseman.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adds a single DataBean payload to what BaseBean provides; getData returns null until setData is
 * called or the field is filled some other way.
 */
public class OrderDetailResult extends BaseBean {
    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * DataBean's setters are seen by every holder of this result.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null by default, so code reading getData has to handle the case where no payload was set.
     */
    private DataBean data;

    /**
     * With the no-arg constructor, numeric fields start at 0 and object fields at null, except
     * toAddressInfo. The Parcel constructor instead restores an instance that writeToParcel wrote
     * earlier.
     */
    public static class DataBean implements Parcelable {

        /**
         * The order of these declarations does not affect parceling. Only the sequence in
         * writeToParcel and in the Parcel constructor matters, and those two must stay aligned
         * field for field.
         */
        private int riderId;
        private int btStatus;
        private String businessOpenid;
        private String accountCode;
        private int totalCount;
        private double singleFee;
        private double btMoney;
        private double totalPrice;
        private double riderSingleFee;
        private double riderTotalFee;
        private double totalFee;
        private String finishDate;
        private String remark;
        private String orderId;
        private double baoFee;
        private double accountMoney;
        private String createDate;
        private String takeCode;
        private int businessId;
        private int evaluateRiderStatus;
        private int riderStatus;
        private int evaluateStatus;
        private String fromName;
        private String riderOpenid;
        private String cancelReason;
        private int frozenStatus;
        private double realPayMoney;
        private String cancelDate;
        private int finishCount;
        /**
         * Boxed Integer rather than int, so the score can be null. The parcel code uses writeValue
         * and readValue for it, which keep a null, whereas passing it to writeInt would unbox it
         * and throw NullPointerException on null.
         */
        private Integer evaluateRiderScore;
        private String evaluateRiderRemark;
        /**
         * Nullable for the same reason as evaluateRiderScore, and parceled the same way with
         * writeValue and readValue.
         */
        private Integer evaluateScore;
        private String evaluateRemark;
        private int delCount;
        private String accountDate;
        private double riderAccountMoney;
        private String payDate;
        private String fromAddressInfo;
        private String weight;
        private String setDate;
        private String fromAddress;
        private String fromAddressDetail;
        private double fromLat;
        private double fromLng;
        private String fromMobile;
        private String toAddress;
        private String toAddressDetail;
        /**
         * Starts as an empty string for instances built with the no-arg constructor, so reading it
         * before any setter gives an empty string rather than null. The Parcel constructor
         * overwrites it with whatever was written, which is null if setToAddressInfo(null) was
         * called before writing.
         */
        private String toAddressInfo = "";
        private double toLat;
        private double toLng;
        private String acceptDate;
        private int type;
        private int status;
        private int takeCodeStatus;

        /**
         * Lets an instance be created empty and filled through the setters, alongside the Parcel
         * constructor used for unparceling.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a DataBean by reading the Parcel in exactly the order writeToParcel wrote it. A
         * Parcel stores no field names, only values read from a moving position, so each read
         * takes the next bytes. If a read's type or position differs from the matching write, that
         * read and every later one get misaligned data. For example, reading a double where an int
         * was written shifts every field after it. A new field needs a matching write and read at
         * the same position.
         */
        protected DataBean(Parcel in) {
            riderId = in.readInt();
            btStatus = in.readInt();
            businessOpenid = in.readString();
            accountCode = in.readString();
            totalCount = in.readInt();
            singleFee = in.readDouble();
            btMoney = in.readDouble();
            totalPrice = in.readDouble();
            riderSingleFee = in.readDouble();
            riderTotalFee = in.readDouble();
            totalFee = in.readDouble();
            finishDate = in.readString();
            remark = in.readString();
            orderId = in.readString();
            baoFee = in.readDouble();
            accountMoney = in.readDouble();
            createDate = in.readString();
            takeCode = in.readString();
            businessId = in.readInt();
            evaluateRiderStatus = in.readInt();
            riderStatus = in.readInt();
            evaluateStatus = in.readInt();
            fromName = in.readString();
            riderOpenid = in.readString();
            cancelReason = in.readString();
            frozenStatus = in.readInt();
            realPayMoney = in.readDouble();
            cancelDate = in.readString();
            finishCount = in.readInt();
            // The cast to Integer holds because the matching writeValue stored either an Integer
            // or a null, and readValue returns that null unchanged.
            evaluateRiderScore = (Integer) in.readValue(Integer.class.getClassLoader());
            evaluateRiderRemark = in.readString();
            evaluateScore = (Integer) in.readValue(Integer.class.getClassLoader());
            evaluateRemark = in.readString();
            delCount = in.readInt();
            accountDate = in.readString();
            riderAccountMoney = in.readDouble();
            payDate = in.readString();
            fromAddressInfo = in.readString();
            weight = in.readString();
            setDate = in.readString();
            fromAddress = in.readString();
            fromAddressDetail = in.readString();
            fromLat = in.readDouble();
            fromLng = in.readDouble();
            fromMobile = in.readString();
            toAddress = in.readString();
            toAddressDetail = in.readString();
            toAddressInfo = in.readString();
            toLat = in.readDouble();
            toLng = in.readDouble();
            acceptDate = in.readString();
            type = in.readInt();
            status = in.readInt();
            takeCodeStatus = in.readInt();
        }

        /**
         * Android's unparceling looks for a public static final field named CREATOR to turn a
         * Parcel back into an object. Renaming or removing it breaks reading a DataBean from an
         * Intent or Bundle.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which expects the Parcel to be positioned
                // at the first value writeToParcel wrote for this object.
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the caller fills
                // the slots when unparceling an array of DataBean.
                return new DataBean[size];
            }
        };

        public int getRiderId() {
            return riderId;
        }

        public void setRiderId(int riderId) {
            this.riderId = riderId;
        }

        public String getBusinessOpenid() {
            return businessOpenid;
        }

        public int getBtStatus() {
            return btStatus;
        }

        public void setBtStatus(int btStatus) {
            this.btStatus = btStatus;
        }

        public double getBtMoney() {
            return btMoney;
        }

        public void setBtMoney(double btMoney) {
            this.btMoney = btMoney;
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

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getBaoFee() {
            return baoFee;
        }

        public void setBaoFee(double baoFee) {
            this.baoFee = baoFee;
        }

        public double getAccountMoney() {
            return accountMoney;
        }

        public void setAccountMoney(double accountMoney) {
            this.accountMoney = accountMoney;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getTakeCode() {
            return takeCode;
        }

        public void setTakeCode(String takeCode) {
            this.takeCode = takeCode;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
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

        public int getEvaluateStatus() {
            return evaluateStatus;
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

        public Object getCancelDate() {
            return cancelDate;
        }

        public void setCancelDate(String cancelDate) {
            this.cancelDate = cancelDate;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        /**
         * May return null when no score was set, so unboxing the result into an int without a
         * check throws NullPointerException.
         */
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

        /**
         * Same null case as getEvaluateRiderScore: check before unboxing.
         */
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

        public int getDelCount() {
            return delCount;
        }

        public void setDelCount(int delCount) {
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

        /**
         * Returns 0.0 when never set, because the field is a primitive double and has no null to
         * mark a missing coordinate; the same holds for fromLng, toLat and toLng.
         */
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

        /**
         * On a fresh instance this returns an empty string, not null, unless a setter or the
         * Parcel constructor has replaced it.
         */
        public String getToAddressInfo() {
            return toAddressInfo;
        }

        public void setToAddressInfo(String toAddressInfo) {
            this.toAddressInfo = toAddressInfo;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTakeCodeStatus() {
            return takeCodeStatus;
        }

        public void setTakeCodeStatus(int takeCodeStatus) {
            this.takeCodeStatus = takeCodeStatus;
        }


        /**
         * Returns 0 because no field is a file descriptor, so no special content flag applies to
         * this object.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in a fixed order that the Parcel constructor mirrors one for one.
         * Ints go through writeInt, doubles through writeDouble, Strings through writeString,
         * which accepts null, and the two nullable scores through writeValue. The flags argument
         * is not used. Example: with riderId 7 and evaluateScore null, 7 is written first and
         * evaluateScore's null is recorded at its slot, and the constructor reads back 7 and null
         * at the same positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(riderId);
            dest.writeInt(btStatus);
            dest.writeString(businessOpenid);
            dest.writeString(accountCode);
            dest.writeInt(totalCount);
            dest.writeDouble(singleFee);
            dest.writeDouble(btMoney);
            dest.writeDouble(totalPrice);
            dest.writeDouble(riderSingleFee);
            dest.writeDouble(riderTotalFee);
            dest.writeDouble(totalFee);
            // Each String write here can carry null, and readString in the constructor returns
            // that null at the same position.
            dest.writeString(finishDate);
            dest.writeString(remark);
            dest.writeString(orderId);
            dest.writeDouble(baoFee);
            dest.writeDouble(accountMoney);
            dest.writeString(createDate);
            dest.writeString(takeCode);
            dest.writeInt(businessId);
            dest.writeInt(evaluateRiderStatus);
            dest.writeInt(riderStatus);
            dest.writeInt(evaluateStatus);
            dest.writeString(fromName);
            dest.writeString(riderOpenid);
            dest.writeString(cancelReason);
            dest.writeInt(frozenStatus);
            dest.writeDouble(realPayMoney);
            dest.writeString(cancelDate);
            dest.writeInt(finishCount);
            // Must stay paired with the readValue at the same position in the constructor.
            // Switching only one side to writeInt or readInt would misalign every later field.
            dest.writeValue(evaluateRiderScore);
            dest.writeString(evaluateRiderRemark);
            dest.writeValue(evaluateScore);
            dest.writeString(evaluateRemark);
            dest.writeInt(delCount);
            dest.writeString(accountDate);
            dest.writeDouble(riderAccountMoney);
            dest.writeString(payDate);
            dest.writeString(fromAddressInfo);
            dest.writeString(weight);
            dest.writeString(setDate);
            dest.writeString(fromAddress);
            dest.writeString(fromAddressDetail);
            dest.writeDouble(fromLat);
            dest.writeDouble(fromLng);
            dest.writeString(fromMobile);
            dest.writeString(toAddress);
            dest.writeString(toAddressDetail);
            // Writes the current value even when it is the initial empty string, so the receiver
            // gets an empty string rather than null in that case.
            dest.writeString(toAddressInfo);
            dest.writeDouble(toLat);
            dest.writeDouble(toLng);
            dest.writeString(acceptDate);
            dest.writeInt(type);
            dest.writeInt(status);
            // takeCodeStatus is the last value written here and the last one read in the
            // constructor. Appending new fields after it on both sides leaves the positions of all
            // earlier fields unchanged.
            dest.writeInt(takeCodeStatus);
        }
    }
}
