/*
 * A second-level category entry with id, name, thumbnail and parent category name. It is
 * Parcelable, so it can be put in a Bundle or Intent.
 */
package com.valmeren.zyqp.module.category.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SecondCategoryEntity3 declares its own nested type with this name but without the parent name,
 * so code inside that class gets the three-field version.
 */
public class SecondCategoryDataBean implements Parcelable {

    private int gc_id;
    private String gc_name;
    private String gc_thumb;
    private String gc_parent_name;

    public SecondCategoryDataBean() {
    }

    /**
     * Reads the int first, then three strings in the order name, thumbnail, parent name, matching
     * writeToParcel. A new field must go at the same position in both places.
     */
    protected SecondCategoryDataBean(Parcel in) {
        gc_id = in.readInt();
        gc_name = in.readString();
        gc_thumb = in.readString();
        gc_parent_name = in.readString();
    }

    public static final Creator<SecondCategoryDataBean> CREATOR = new Creator<SecondCategoryDataBean>() {
        @Override
        public SecondCategoryDataBean createFromParcel(Parcel in) {
            return new SecondCategoryDataBean(in);
        }

        @Override
        public SecondCategoryDataBean[] newArray(int size) {
            return new SecondCategoryDataBean[size];
        }
    };

    public int getGc_id() {
        return gc_id;
    }

    public void setGc_id(int gc_id) {
        this.gc_id = gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public void setGc_name(String gc_name) {
        this.gc_name = gc_name;
    }

    public String getGc_thumb() {
        return gc_thumb;
    }

    public void setGc_thumb(String gc_thumb) {
        this.gc_thumb = gc_thumb;
    }

    public String getGc_parent_name() {
        return gc_parent_name;
    }

    public void setGc_parent_name(String gc_parent_name) {
        this.gc_parent_name = gc_parent_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gc_id);
        dest.writeString(gc_name);
        dest.writeString(gc_thumb);
        dest.writeString(gc_parent_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
