/*
 * Carries one purchase request between Android components: a type, h_id, p_id, spec, goods id and
 * quantity for a first and a second item, a payment type and an ext string. The Parcel constructor
 * and writeToParcel must read and write the same fields in the same order, and CREATOR is how
 * Android rebuilds the object from a Parcel.
 */
package com.valmeren.zyqp.module.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valmeren.zyqp.module.buy.entity.Switchs;

public class GoodsBuyEntity implements Parcelable {

    private int type;
    private int h_id;
    private int spec_id;
    private int p_id;
    private int goods_id;
    private int goods_num;
    private int spec_id_2;
    private int goods_id_2;
    private int goods_num_2;

    /**
     * switchs is never written to or read from the Parcel, so after a parcel round trip it is null
     * and must be set again with setSwitchs.
     */
    private Switchs switchs;


    private String ext;
    private int paytype;

    /**
     * This read order has to match writeToParcel exactly. Adding, removing or moving a field on
     * only one side shifts every later value.
     */
    protected GoodsBuyEntity(Parcel in) {
        type = in.readInt();
        h_id = in.readInt();
        spec_id = in.readInt();
        p_id = in.readInt();
        goods_id = in.readInt();
        goods_num = in.readInt();
        spec_id_2 = in.readInt();
        goods_id_2 = in.readInt();
        goods_num_2 = in.readInt();
        // ext is read as a String, so a null written by writeToParcel comes back as null.
        ext = in.readString();
        paytype = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(h_id);
        dest.writeInt(spec_id);
        dest.writeInt(p_id);
        dest.writeInt(goods_id);
        dest.writeInt(goods_num);
        dest.writeInt(spec_id_2);
        dest.writeInt(goods_id_2);
        dest.writeInt(goods_num_2);
        dest.writeString(ext);
        dest.writeInt(paytype);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }



    public Switchs getSwitchs() {
        return switchs;
    }

    public void setSwitchs(Switchs switchs) {
        this.switchs = switchs;
    }

    /**
     * Used by the Parcel constructor path. newArray only allocates an empty typed array for the
     * framework to fill.
     */
    public static final Creator<GoodsBuyEntity> CREATOR = new Creator<GoodsBuyEntity>() {
        @Override
        public GoodsBuyEntity createFromParcel(Parcel in) {
            return new GoodsBuyEntity(in);
        }

        @Override
        public GoodsBuyEntity[] newArray(int size) {
            return new GoodsBuyEntity[size];
        }
    };

    public int getSpec_id_2() {
        return spec_id_2;
    }

    public void setSpec_id_2(int spec_id_2) {
        this.spec_id_2 = spec_id_2;
    }

    public int getGoods_id_2() {
        return goods_id_2;
    }

    public void setGoods_id_2(int goods_id_2) {
        this.goods_id_2 = goods_id_2;
    }

    public int getGoods_num_2() {
        return goods_num_2;
    }

    public void setGoods_num_2(int goods_num_2) {
        this.goods_num_2 = goods_num_2;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Leaves every int at 0 and ext and switchs null until the setters run.
     */
    public GoodsBuyEntity() {
    }

    public int getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getH_id() {
        return h_id;
    }

    public void setH_id(int h_id) {
        this.h_id = h_id;
    }

    /**
     * This second set of accessors, without the underscore before 2, reads and writes the same
     * spec_id_2, goods_id_2 and goods_num_2 fields as the earlier ones, so either name form sees
     * the same value.
     */
    public int getSpec_id2() {
        return spec_id_2;
    }

    public void setSpec_id2(int spec_id_2) {
        this.spec_id_2 = spec_id_2;
    }

    public int getGoods_id2() {
        return goods_id_2;
    }

    public void setGoods_id2(int goods_id_2) {
        this.goods_id_2 = goods_id_2;
    }

    public int getGoods_num2() {
        return goods_num_2;
    }

    public void setGoods_num2(int goods_num_2) {
        this.goods_num_2 = goods_num_2;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

}
