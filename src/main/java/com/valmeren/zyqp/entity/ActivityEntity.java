/*
 * Holds the list of entries read for the dialog, each with an id, a type, a background image, a
 * lottery id and a link. Each entry is Parcelable, so it can be passed between screens in an
 * Intent or a Bundle, with its fields written and read in one fixed order.
 */
package com.valmeren.zyqp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Prize and activity list shown in the activity dialog after start-up.
 */
public class ActivityEntity {

    /**
     * Stays null unless the parsed data contains a list.
     */
    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean implements Parcelable {
        private int id;
        private int type;
        private String bg_image;
        private int lottery_id;
        private String tg_url;

        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them (id, type, bg_image,
         * lottery_id, tg_url); changing one order without the other mixes up the values.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            bg_image = in.readString();
            lottery_id = in.readInt();
            tg_url = in.readString();
        }

        /**
         * Used by Parcel readers to rebuild single entries and arrays of entries.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeString(bg_image);
            dest.writeInt(lottery_id);
            dest.writeString(tg_url);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getBg_image() {
            return bg_image;
        }

        /**
         * bg_image and tg_url are the only fields that can be changed after parsing.
         */
        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public int getLottery_id() {
            return lottery_id;
        }

        public String getTg_url() {
            return tg_url;
        }

        public void setTg_url(String tg_url) {
            this.tg_url = tg_url;
        }
    }
}
