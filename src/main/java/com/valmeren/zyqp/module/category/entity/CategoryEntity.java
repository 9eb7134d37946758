/*
 * Carries a category name, its url and a flag that says whether the url should be decoded. It is
 * Parcelable, so it can travel in a Bundle or Intent.
 */
package com.valmeren.zyqp.module.category.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryEntity implements Parcelable {
    private String gc_name;
    private String url;
    /**
     * 返回的url是否需要解码, 默认需要
     */
    private boolean needDecode = true;

    public CategoryEntity() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: name, then url, then the flag
     * as one byte. Changing only one side shifts every later field.
     */
    protected CategoryEntity(Parcel in) {
        gc_name = in.readString();
        url = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written in writeToParcel.
        needDecode = in.readByte() != 0;
    }

    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gc_name);
        dest.writeString(url);
        dest.writeByte((byte) (needDecode ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGc_name() {
        return gc_name;
    }

    public void setGc_name(String gc_name) {
        this.gc_name = gc_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedDecode() {
        return needDecode;
    }

    public void setNeedDecode(boolean needDecode) {
        this.needDecode = needDecode;
    }
}
