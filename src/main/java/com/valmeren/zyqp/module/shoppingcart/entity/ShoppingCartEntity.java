/*
 * Splits a cart into valid entries grouped by store and a flat list of invalid items. Each store
 * group holds an id, a name, a label and its own item list. Only the nested store group implements
 * Parcelable. It writes its fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. The outer entity is a plain holder with no parcel support.
 */
package com.valmeren.zyqp.module.shoppingcart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 实体类
 **/
public class ShoppingCartEntity {
    //有效数据列表
    private List<ValidDataBean> valid;
    //失效数据列表
    private List<ShoppingCartItemEntity> invalid;


    public List<ValidDataBean> getValid() {
        return valid;
    }

    public void setValid(List<ValidDataBean> valid) {
        this.valid = valid;
    }

    public List<ShoppingCartItemEntity> getInvalid() {
        return invalid;
    }

    public void setInvalid(List<ShoppingCartItemEntity> invalid) {
        this.invalid = invalid;
    }

    /**
     * One store's group of valid cart items, which can be passed through a Parcel.
     */
    public static class ValidDataBean implements Parcelable {
        private int store_id;
        private String store_name;
        private String store_label;
        private List<ShoppingCartItemEntity> list;

        /**
         * The read order must match writeToParcel exactly: int, string, string, typed list.
         * Reordering either side silently misaligns the fields. The item list is rebuilt through
         * ShoppingCartItemEntity.CREATOR.
         */
        protected ValidDataBean(Parcel in) {
            store_id = in.readInt();
            store_name = in.readString();
            store_label = in.readString();
            list = in.createTypedArrayList(ShoppingCartItemEntity.CREATOR);
        }

        /**
         * Android's Parcel machinery looks up this public static CREATOR field to rebuild
         * instances and arrays of this type.
         */
        public static final Creator<ValidDataBean> CREATOR = new Creator<ValidDataBean>() {
            @Override
            public ValidDataBean createFromParcel(Parcel in) {
                return new ValidDataBean(in);
            }

            @Override
            public ValidDataBean[] newArray(int size) {
                return new ValidDataBean[size];
            }
        };

        public String getStore_label() {
            return store_label;
        }

        public void setStore_label(String store_label) {
            this.store_label = store_label;
        }

        /**
         * Builds an instance without a Parcel. All fields keep their defaults: id 0 and null name,
         * label and list.
         */
        public ValidDataBean() {

        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public List<ShoppingCartItemEntity> getList() {
            return list;
        }

        public void setList(List<ShoppingCartItemEntity> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(store_id);
            dest.writeString(store_name);
            dest.writeString(store_label);
            // writeTypedList records a null list so that createTypedArrayList gives null back on
            // read, not an empty list.
            dest.writeTypedList(list);
        }
    }


}
