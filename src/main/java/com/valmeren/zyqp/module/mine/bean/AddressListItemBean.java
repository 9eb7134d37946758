/*
 * Carries one address row's ids, contact details and text between screens through a Parcel.
 * writeToParcel writes nine values in a fixed order. CREATOR hands the Parcel to the protected
 * constructor, which reads the values back in that same order.
 */
package com.valmeren.zyqp.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Local model of one delivery address row; passed between screens as a Parcelable.
 */
public class AddressListItemBean implements Parcelable {
    private int addressId;
    /**
     * An int rather than a boolean, and parcelled with writeInt; this class gives its values no
     * meaning.
     */
    private int isDefault;
    private int proviceId;
    private int cityId;
    private int areaId;
    private String contactName;
    private String contactPhone;
    private String areaInfo;
    private String detailAddress;

    public AddressListItemBean() {
    }

    /**
     * Reads must follow writeToParcel exactly: five ints, then four strings. Swapping two reads of
     * the same type silently mixes fields, for example cityId with areaId. Changing a type or
     * inserting a value shifts every later read.
     */
    protected AddressListItemBean(Parcel in) {
        addressId = in.readInt();
        isDefault = in.readInt();
        proviceId = in.readInt();
        cityId = in.readInt();
        areaId = in.readInt();
        contactName = in.readString();
        contactPhone = in.readString();
        areaInfo = in.readString();
        detailAddress = in.readString();
    }

    /**
     * The Parcelable machinery looks up this static CREATOR field to rebuild instances; newArray
     * only allocates, so its slots start out null.
     */
    public static final Creator<AddressListItemBean> CREATOR = new Creator<AddressListItemBean>() {
        @Override
        public AddressListItemBean createFromParcel(Parcel in) {
            return new AddressListItemBean(in);
        }

        @Override
        public AddressListItemBean[] newArray(int size) {
            return new AddressListItemBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and must stay in step with the Parcel constructor. A
        // null string is written as null and reads back as null.
        dest.writeInt(addressId);
        dest.writeInt(isDefault);
        dest.writeInt(proviceId);
        dest.writeInt(cityId);
        dest.writeInt(areaId);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(areaInfo);
        dest.writeString(detailAddress);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getProviceId() {
        return proviceId;
    }

    public void setProviceId(int proviceId) {
        this.proviceId = proviceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
