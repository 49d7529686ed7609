/*
 * Response body wrapping one DataBean of merchant details that can be passed inside an Intent.
 * DataBean fields are filled either by Gson from JSON or by its Parcel constructor, and are then
 * read only through getters, since it has no setters.
 */
package com.daltavia.horseman.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商户信息，作为 "riderInfo" 传给评价页。
 */
public class RiderOrderInfoResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same order (four strings, then score
     * as a double, then orderCount as an int), because a Parcel is read back in the order it was
     * written.
     */
    public static class DataBean implements Parcelable {
        private String name;
        private String mobile;
        private String businessName;
        /**
         * 营业执照图片地址
         */
        private String license;
        private double score;
        private int orderCount;

        /**
         * Empty constructor for instances built without a Parcel, such as by JSON parsing.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            name = in.readString();
            mobile = in.readString();
            businessName = in.readString();
            license = in.readString();
            score = in.readDouble();
            orderCount = in.readInt();
        }

        /**
         * Static CREATOR required by Parcelable; it rebuilds a DataBean, or an array of them, from
         * the received Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(businessName);
            dest.writeString(license);
            dest.writeDouble(score);
            dest.writeInt(orderCount);
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getLicense() {
            return license;
        }

        public double getScore() {
            return score;
        }

        public int getOrderCount() {
            return orderCount;
        }
    }
}
