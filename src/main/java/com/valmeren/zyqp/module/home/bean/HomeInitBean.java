/*
 * HomeInitBean itself holds nothing; its nested DataBean is the Parcelable tab model. DataBean
 * writes and reads its title and url in the same order, and CREATOR rebuilds it from a Parcel.
 */
package com.valmeren.zyqp.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Local model of the home tabs.
 */
public class HomeInitBean {

    /**
     * One home tab: its title and the page url it shows.
     */
    public static class DataBean implements Parcelable {
        private String titleName;
        private String url;

        /**
         * Public no-argument constructor for building a tab through the setters.
         */
        public DataBean() {
        }

        /**
         * Reads in the order writeToParcel writes, titleName then url; changing one order without
         * the other would swap the two fields.
         */
        protected DataBean(Parcel in) {
            titleName = in.readString();
            url = in.readString();
        }

        /**
         * Required by the Parcelable contract so the platform can rebuild single DataBean
         * instances and arrays of them.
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
            dest.writeString(titleName);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special contents are reported.
            return 0;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
