/*
 * Parcelable form of one cart line, so it can travel in Intents or Bundles between Android
 * components. The Parcel constructor and writeToParcel form a pair that must agree on field order,
 * and the getters expose the values read-only.
 */
package com.valmeren.zyqp.module.shoppingcart.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods line of a shopping-cart store list (valid or invalid goods).
 */
public class ShoppingCartItemEntity implements Parcelable {
    private int cart_id;
    private int goods_id;
    private int goods_check;
    private int goods_num;
    private String goods_spec;
    private String goods_image;
    private String goods_name;
    private String goods_price;
    private String single_common_price;
    private String goods_total;

    /**
     * Reads four ints then six strings in exactly the order writeToParcel writes them; changing
     * the order or the field set in one place but not the other shifts every later read onto the
     * wrong field.
     */
    protected ShoppingCartItemEntity(Parcel in) {
        cart_id = in.readInt();
        goods_id = in.readInt();
        goods_check = in.readInt();
        goods_num = in.readInt();
        goods_spec = in.readString();
        goods_image = in.readString();
        goods_name = in.readString();
        goods_price = in.readString();
        single_common_price = in.readString();
        goods_total = in.readString();
    }

    /**
     * Android finds this public static field by name when rebuilding the object from a Parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<ShoppingCartItemEntity> CREATOR = new Creator<ShoppingCartItemEntity>() {
        @Override
        public ShoppingCartItemEntity createFromParcel(Parcel in) {
            return new ShoppingCartItemEntity(in);
        }

        @Override
        public ShoppingCartItemEntity[] newArray(int size) {
            return new ShoppingCartItemEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cart_id);
        dest.writeInt(goods_id);
        dest.writeInt(goods_check);
        dest.writeInt(goods_num);
        // Parcel.writeString and readString carry null through, so an absent string comes back as
        // null.
        dest.writeString(goods_spec);
        dest.writeString(goods_image);
        dest.writeString(goods_name);
        dest.writeString(goods_price);
        dest.writeString(single_common_price);
        dest.writeString(goods_total);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public int getCart_id() {
        return cart_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getGoods_check() {
        return goods_check;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getSingle_common_price() {
        return single_common_price;
    }

    public String getGoods_total() {
        return goods_total;
    }
}
