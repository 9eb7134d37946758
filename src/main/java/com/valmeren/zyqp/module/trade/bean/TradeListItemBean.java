/*
 * Holds one trade list entry (trade number, shop, numeric status and its text, goods image,
 * description, prices, colour, size, spec, count, paid and express amounts, order amount and ids)
 * and lets Android pass it between components as a Parcelable. writeToParcel flattens all eighteen
 * fields in a fixed sequence. CREATOR.createFromParcel hands the Parcel to the protected
 * constructor, which reads them back in that same sequence and with the same types. The
 * no-argument constructor plus setters build an instance by hand instead.
 */
package com.valmeren.zyqp.module.trade.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易列表单条Bean
 */

public class TradeListItemBean implements Parcelable {

    private String tradeNo;
    private String shopName;
    private int tradeStatus;
    private String tradeStatusDesc;
    private String goodsImgUrl;
    private String goodsDesc;
    /**
     * Money values here are plain floats, copied as given with no rounding or range check by the
     * setters.
     */
    private float goodsPrice;
    private float goodsMarketPrice;
    private String goodsColor;
    private String goodsSize;
    private float payMoney;
    private float expressMoney;
    private int goodsCount;
    private String goodsSpec;
    private float orderAmount;
    private int goodsId;
    private int pId;
    private float newcomer_price;

    public float getNewcomer_price() {
        return newcomer_price;
    }

    public void setNewcomer_price(float newcomer_price) {
        this.newcomer_price = newcomer_price;
    }

    /**
     * Returns the single static CREATOR instance rather than building a new one.
     */
    public static Creator<TradeListItemBean> getCREATOR() {
        return CREATOR;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    /**
     * Each read consumes the next value in the Parcel, so this sequence must mirror writeToParcel
     * one to one. Moving one line, for example reading pId before goodsId, would assign each value
     * to the other field without any error being raised.
     */
    protected TradeListItemBean(Parcel in) {
        tradeNo = in.readString();
        shopName = in.readString();
        // An int sits between two strings here, matching the writeInt of tradeStatus on the
        // writing side; swapping readInt for readString at this point would misread every later
        // field.
        tradeStatus = in.readInt();
        tradeStatusDesc = in.readString();
        goodsImgUrl = in.readString();
        goodsDesc = in.readString();
        goodsPrice = in.readFloat();
        goodsMarketPrice = in.readFloat();
        goodsColor = in.readString();
        goodsSize = in.readString();
        payMoney = in.readFloat();
        expressMoney = in.readFloat();
        goodsCount = in.readInt();
        goodsSpec = in.readString();
        orderAmount = in.readFloat();
        goodsId = in.readInt();
        pId = in.readInt();
        newcomer_price = in.readFloat();
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }


    /**
     * Android looks up this public static field by the name CREATOR when rebuilding the object
     * from a Parcel, so it must keep this name and stay static. createFromParcel simply delegates
     * to the Parcel constructor.
     */
    public static final Creator<TradeListItemBean> CREATOR = new Creator<TradeListItemBean>() {
        @Override
        public TradeListItemBean createFromParcel(Parcel in) {
            return new TradeListItemBean(in);
        }

        @Override
        public TradeListItemBean[] newArray(int size) {
            // Yields an array of the requested length whose slots are all null; Android fills them
            // afterwards.
            return new TradeListItemBean[size];
        }
    };

    /**
     * Leaves strings null and numbers zero until setters run; a null string is still written by
     * writeString and comes back as null on reading.
     */
    public TradeListItemBean() {

    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(float orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getTradeStatusDesc() {
        return tradeStatusDesc;
    }

    public void setTradeStatusDesc(String tradeStatusDesc) {
        this.tradeStatusDesc = tradeStatusDesc;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public float getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(float goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public String getGoodsColor() {
        return goodsColor;
    }

    public void setGoodsColor(String goodsColor) {
        this.goodsColor = goodsColor;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public float getExpressMoney() {
        return expressMoney;
    }

    public void setExpressMoney(float expressMoney) {
        this.expressMoney = expressMoney;
    }

    @Override
    public int describeContents() {
        // Zero means none of the parceled fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract for the Parcel constructor. Keep both lists in step,
        // from tradeNo through newcomer_price.
        dest.writeString(tradeNo);
        dest.writeString(shopName);
        dest.writeInt(tradeStatus);
        dest.writeString(tradeStatusDesc);
        dest.writeString(goodsImgUrl);
        dest.writeString(goodsDesc);
        dest.writeFloat(goodsPrice);
        dest.writeFloat(goodsMarketPrice);
        dest.writeString(goodsColor);
        dest.writeString(goodsSize);
        dest.writeFloat(payMoney);
        dest.writeFloat(expressMoney);
        dest.writeInt(goodsCount);
        dest.writeString(goodsSpec);
        dest.writeFloat(orderAmount);
        dest.writeInt(goodsId);
        dest.writeInt(pId);
        // newcomer_price is written last, matching the last read in the Parcel constructor.
        dest.writeFloat(newcomer_price);
    }
}
