/*
 * Mutable model for one row of the cart list, holding shop, goods and selection data in one flat
 * shape whatever the row kind. Every field has a plain getter and setter with no checks, and clone
 * gives a field-by-field copy that callers can change without touching the source row.
 */
package com.valmeren.zyqp.module.shoppingcart.databean;

/**
 * One row of the cart list: type 0 is a shop header, 1 a goods row, 2 the last goods row of a shop.
 */
public class ShoppingCartDataBean implements Cloneable {
    /**
     * Not range-checked: setType stores any int, and only 0, 1 and 2 have a meaning given for this
     * class.
     */
    private int type;
    private String shopName;
    private int shopId;
    private String store_label;
    private int cartId;
    private int goodsId;
    private String goodsImgUrl;
    private String goodsDesc;
    private String goodsPrice;
    private String selectSpec;
    /**
     * No bounds are enforced, so zero or negative counts are stored as given.
     */
    private int count;
    /**
     * The two flags are independent, so a row can be marked for buying and for editing at once;
     * both start false.
     */
    private boolean buySelect;
    private boolean editSelect;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getStore_label() {
        return store_label;
    }

    public void setStore_label(String store_label) {
        this.store_label = store_label;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getSelectSpec() {
        return selectSpec;
    }

    public void setSelectSpec(String selectSpec) {
        this.selectSpec = selectSpec;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isBuySelect() {
        return buySelect;
    }

    public void setBuySelect(boolean buySelect) {
        this.buySelect = buySelect;
    }

    public boolean isEditSelect() {
        return editSelect;
    }

    public void setEditSelect(boolean editSelect) {
        this.editSelect = editSelect;
    }

    /**
     * Object.clone copies fields shallowly, but every field is a primitive or an immutable String,
     * so the copy shares nothing changeable; the declared exception cannot occur because the class
     * is Cloneable, yet callers must still catch it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
