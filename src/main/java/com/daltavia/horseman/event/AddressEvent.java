/*
 * Carries one address as a type, three text parts and a latitude and longitude, so it can travel
 * between screens inside an Intent through Parcelable and can also be saved as JSON. writeToParcel
 * and the Parcel constructor must list the fields in the same order (int, three strings, then two
 * doubles), because a Parcel is read back strictly in write order.
 */
package com.daltavia.horseman.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址信息，作为 "address" 传给地图页，也由 SettingHelper 以 Gson 保存。
 */
public class AddressEvent implements Parcelable {

    private int type;
    private String address;
    private String addressDetail;
    private String addressInfo;
    private double lat;
    private double lng;

    /**
     * The no-argument constructor lets an empty instance be built and then filled through the
     * setters.
     */
    public AddressEvent() {
    }

    protected AddressEvent(Parcel in) {
        type = in.readInt();
        address = in.readString();
        addressDetail = in.readString();
        addressInfo = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    /**
     * Parcelable requires this static CREATOR; the system calls it to rebuild single instances and
     * arrays on the receiving side.
     */
    public static final Creator<AddressEvent> CREATOR = new Creator<AddressEvent>() {
        @Override
        public AddressEvent createFromParcel(Parcel in) {
            return new AddressEvent(in);
        }

        @Override
        public AddressEvent[] newArray(int size) {
            return new AddressEvent[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // writeString also carries null, and readString returns it as null, so unset text fields
        // survive the trip.
        dest.writeString(address);
        dest.writeString(addressDetail);
        dest.writeString(addressInfo);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
