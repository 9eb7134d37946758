/*
 * Carries one discount voucher entry between screens as an Android Parcelable, plus a local
 * selection flag. writeToParcel flattens every field in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods form one format
 * and must change together. Outside parcelling it is a plain holder: the no-argument constructor
 * yields zero, false and null defaults that setters then fill.
 */
package com.valmeren.zyqp.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 折扣劵列表
 */

public class DiscountDataBean implements Parcelable{

    private int voucher_id;
    private float voucher_limit;
    /**
     * The limit and price are stored and parcelled as float, so each amount is kept only to float
     * precision on both sides.
     */
    private float voucher_price;
    private String voucher_start_date;
    private String voucher_end_date;
    private String voucher_title;
    private String voucher_desc;
    private int voucher_state;
    private String voucher_state_msg;
    private int voucher_type;
    private String target_url;
    private String gc_parent_name;
    private int class_level;
    private int useable;

    private boolean isSelect;//是否是选中

    /**
     * These three strings come last in the parcel layout, after the isSelect byte, so a field
     * added here must be written and read at the same position in both parcel methods.
     */
    private String voucher_custom_desc;
    private String voucher_t_customimg;
    private String voucher_t_customimg_select;

    public String getVoucher_t_customimg() {
        return voucher_t_customimg;
    }

    public void setVoucher_t_customimg(String voucher_t_customimg) {
        this.voucher_t_customimg = voucher_t_customimg;
    }

    public String getVoucher_t_customimg_select() {
        return voucher_t_customimg_select;
    }

    public void setVoucher_t_customimg_select(String voucher_t_customimg_select) {
        this.voucher_t_customimg_select = voucher_t_customimg_select;
    }

    public void setVoucher_custom_desc(String voucher_custom_desc) {
        this.voucher_custom_desc = voucher_custom_desc;
    }

    public String getVoucher_custom_desc() {
        return voucher_custom_desc;
    }


    /**
     * Leaves every number at 0, isSelect false and every string null until setters run.
     */
    public DiscountDataBean(){

    }

    /**
     * Reads values strictly in writeToParcel's order, because the Parcel keeps no field names.
     * Reading a String where an int was written, or skipping one, shifts every later field onto
     * the wrong bytes.
     */
    protected DiscountDataBean(Parcel in) {
        voucher_id = in.readInt();
        voucher_limit = in.readFloat();
        voucher_price = in.readFloat();
        voucher_start_date = in.readString();
        voucher_end_date = in.readString();
        voucher_title = in.readString();
        voucher_desc = in.readString();
        voucher_state = in.readInt();
        voucher_state_msg = in.readString();
        voucher_type = in.readInt();
        target_url = in.readString();
        gc_parent_name = in.readString();
        class_level = in.readInt();
        useable = in.readInt();
        // isSelect travels as one byte and any non-zero value becomes true, so the 1 written for
        // true and the 0 written for false round-trip exactly.
        isSelect = in.readByte() != 0;
        voucher_custom_desc = in.readString();
        voucher_t_customimg = in.readString();
        voucher_t_customimg_select = in.readString();
    }


    /**
     * The Android framework looks up this static CREATOR to rebuild instances when unparcelling;
     * createFromParcel just delegates to the Parcel constructor.
     */
    public static final Creator<DiscountDataBean> CREATOR = new Creator<DiscountDataBean>() {
        @Override
        public DiscountDataBean createFromParcel(Parcel in) {
            return new DiscountDataBean(in);
        }

        @Override
        public DiscountDataBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the framework uses when a
            // whole array of vouchers is unparcelled.
            return new DiscountDataBean[size];
        }
    };

    /**
     * 0 declares no special contents, such as file descriptors, among the parcelled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and null strings pass through, since Parcel.writeString accepts null and
     * readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(voucher_id);
        dest.writeFloat(voucher_limit);
        dest.writeFloat(voucher_price);
        dest.writeString(voucher_start_date);
        dest.writeString(voucher_end_date);
        dest.writeString(voucher_title);
        dest.writeString(voucher_desc);
        dest.writeInt(voucher_state);
        dest.writeString(voucher_state_msg);
        dest.writeInt(voucher_type);
        dest.writeString(target_url);
        dest.writeString(gc_parent_name);
        dest.writeInt(class_level);
        dest.writeInt(useable);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(voucher_custom_desc);
        dest.writeString(voucher_t_customimg);
        dest.writeString(voucher_t_customimg_select);
    }

    public int getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(int voucher_id) {
        this.voucher_id = voucher_id;
    }

    public float getVoucher_limit() {
        return voucher_limit;
    }

    public void setVoucher_limit(float voucher_limit) {
        this.voucher_limit = voucher_limit;
    }

    public float getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(float voucher_price) {
        this.voucher_price = voucher_price;
    }

    public String getVoucher_start_date() {
        return voucher_start_date;
    }

    public void setVoucher_start_date(String voucher_start_date) {
        this.voucher_start_date = voucher_start_date;
    }

    public String getVoucher_end_date() {
        return voucher_end_date;
    }

    public void setVoucher_end_date(String voucher_end_date) {
        this.voucher_end_date = voucher_end_date;
    }

    public String getVoucher_title() {
        return voucher_title;
    }

    public void setVoucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }

    public String getVoucher_desc() {
        return voucher_desc;
    }

    public void setVoucher_desc(String voucher_desc) {
        this.voucher_desc = voucher_desc;
    }

    public int getVoucher_state() {
        return voucher_state;
    }

    public void setVoucher_state(int voucher_state) {
        this.voucher_state = voucher_state;
    }

    public String getVoucher_state_msg() {
        return voucher_state_msg;
    }

    public void setVoucher_state_msg(String voucher_state_msg) {
        this.voucher_state_msg = voucher_state_msg;
    }

    public int getVoucher_type() {
        return voucher_type;
    }

    public void setVoucher_type(int voucher_type) {
        this.voucher_type = voucher_type;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getGc_parent_name() {
        return gc_parent_name;
    }

    public void setGc_parent_name(String gc_parent_name) {
        this.gc_parent_name = gc_parent_name;
    }

    public int getClass_level() {
        return class_level;
    }

    public void setClass_level(int class_level) {
        this.class_level = class_level;
    }

    public int getUseable() {
        return useable;
    }

    public void setUseable(int useable) {
        this.useable = useable;
    }

    /**
     * The flag is part of the parcelled state, so a selection survives a parcel round trip.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
