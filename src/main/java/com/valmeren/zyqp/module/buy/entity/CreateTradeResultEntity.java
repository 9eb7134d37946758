/*
 * Result of creating a trade, holding a payment flag, a serial string and four amounts. It is
 * Parcelable so it can be passed between Android components. writeToParcel writes one int then
 * five strings, and the Parcel constructor reads them back in exactly that order.
 */
package com.valmeren.zyqp.module.buy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateTradeResultEntity implements Parcelable {

    private int is_pay;
    private String pay_sn;
    private String goods_amount;
    private String freight_amount;
    private String promotion_amount;
    private String pay_amount;

    /**
     * No-arg constructor for building an empty result that the setters then fill.
     */
    public CreateTradeResultEntity() {

    }

    /**
     * Reads fields in the order writeToParcel wrote them; a field added to one side but not the
     * other, or moved, shifts every later read onto the wrong value.
     */
    protected CreateTradeResultEntity(Parcel in) {
        is_pay = in.readInt();
        pay_sn = in.readString();
        goods_amount = in.readString();
        freight_amount = in.readString();
        promotion_amount = in.readString();
        pay_amount = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<CreateTradeResultEntity> CREATOR = new Creator<CreateTradeResultEntity>() {
        @Override
        public CreateTradeResultEntity createFromParcel(Parcel in) {
            return new CreateTradeResultEntity(in);
        }

        @Override
        public CreateTradeResultEntity[] newArray(int size) {
            return new CreateTradeResultEntity[size];
        }
    };

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getFreight_amount() {
        return freight_amount;
    }

    public void setFreight_amount(String freight_amount) {
        this.freight_amount = freight_amount;
    }

    public String getPromotion_amount() {
        return promotion_amount;
    }

    public void setPromotion_amount(String promotion_amount) {
        this.promotion_amount = promotion_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    @Override
    public int describeContents() {
        // 0 reports no special contents such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_pay);
        dest.writeString(pay_sn);
        dest.writeString(goods_amount);
        dest.writeString(freight_amount);
        dest.writeString(promotion_amount);
        dest.writeString(pay_amount);
    }
}
