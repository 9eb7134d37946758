/*
 * One category menu entry, made of an integer id and a display name. It is Parcelable, so it can
 * be passed between components.
 */
package com.valmeren.zyqp.module.category.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryMenuDataBean implements Parcelable {
    private int gc_id;
    private String gc_name;

    public CategoryMenuDataBean() {
    }

    /**
     * Reads the id as an int and then the name, the same order writeToParcel uses. If the two
     * orders differ, the values are misread.
     */
    protected CategoryMenuDataBean(Parcel in) {
        gc_id = in.readInt();
        gc_name = in.readString();
    }

    /**
     * Parcel uses this to rebuild single entries and arrays of them.
     */
    public static final Creator<CategoryMenuDataBean> CREATOR = new Creator<CategoryMenuDataBean>() {
        @Override
        public CategoryMenuDataBean createFromParcel(Parcel in) {
            return new CategoryMenuDataBean(in);
        }

        @Override
        public CategoryMenuDataBean[] newArray(int size) {
            return new CategoryMenuDataBean[size];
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gc_id);
        dest.writeString(gc_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
