/*
 * Describes one group under a first-level category: an id, a list of banner entries and a list of
 * sub-category entries. All of it is Parcelable, so the whole group can be written to a Parcel and
 * rebuilt in one step. writeToParcel writes the id and then each list through its element type's
 * writeToParcel, and the constructor reads them back through the matching CREATOR.
 */
package com.valmeren.zyqp.module.category.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SecondCategoryEntity3 implements Parcelable {

    private int id;
    private List<BannerDataBean> banner;
    /**
     * Inside this class the name refers to the nested three-field SecondCategoryDataBean, not the
     * package-level one that has a parent name. A member type shadows a type of the same name in
     * the same package.
     */
    private List<SecondCategoryDataBean> list;

    public SecondCategoryEntity3() {
    }

    /**
     * The read order must mirror writeToParcel: id, then banners, then sub-categories. Each typed
     * list is rebuilt with the CREATOR of its own element class.
     */
    protected SecondCategoryEntity3(Parcel in) {
        id = in.readInt();
        banner = in.createTypedArrayList(BannerDataBean.CREATOR);
        list = in.createTypedArrayList(SecondCategoryDataBean.CREATOR);
    }

    public static final Creator<SecondCategoryEntity3> CREATOR = new Creator<SecondCategoryEntity3>() {
        @Override
        public SecondCategoryEntity3 createFromParcel(Parcel in) {
            return new SecondCategoryEntity3(in);
        }

        @Override
        public SecondCategoryEntity3[] newArray(int size) {
            return new SecondCategoryEntity3[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // A null list is written as a length marker of -1 and comes back as null from
        // createTypedArrayList. So a group without banners is still null, not empty, after a round
        // trip.
        dest.writeTypedList(banner);
        dest.writeTypedList(list);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<BannerDataBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerDataBean> banner) {
        this.banner = banner;
    }

    public List<SecondCategoryDataBean> getList() {
        return list;
    }

    public void setList(List<SecondCategoryDataBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds a single url string, the only field written to and read from the parcel.
     */
    public static class BannerDataBean implements Parcelable {

        private String url;

        public BannerDataBean() {
        }

        protected BannerDataBean(Parcel in) {
            url = in.readString();
        }

        public static final Creator<BannerDataBean> CREATOR = new Creator<BannerDataBean>() {
            @Override
            public BannerDataBean createFromParcel(Parcel in) {
                return new BannerDataBean(in);
            }

            @Override
            public BannerDataBean[] newArray(int size) {
                return new BannerDataBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class SecondCategoryDataBean implements Parcelable {

        private int gc_id;
        private String gc_name;
        private String gc_thumb;

        public SecondCategoryDataBean() {
        }

        /**
         * Reads id, name and thumbnail in the same order the nested writeToParcel writes them. The
         * parent name carried by the package-level class of this name has no slot here.
         */
        protected SecondCategoryDataBean(Parcel in) {
            gc_id = in.readInt();
            gc_name = in.readString();
            gc_thumb = in.readString();
        }

        public static final Creator<SecondCategoryDataBean> CREATOR = new Creator<SecondCategoryDataBean>() {
            @Override
            public SecondCategoryDataBean createFromParcel(Parcel in) {
                return new SecondCategoryDataBean(in);
            }

            @Override
            public SecondCategoryDataBean[] newArray(int size) {
                return new SecondCategoryDataBean[size];
            }
        };

        public int getGc_id() {
            return gc_id;
        }

        public void setGc_id(int gc_id) {
            this.gc_id = gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }

        public void setGc_name(String gc_name) {
            this.gc_name = gc_name;
        }

        public String getGc_thumb() {
            return gc_thumb;
        }

        public void setGc_thumb(String gc_thumb) {
            this.gc_thumb = gc_thumb;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gc_id);
            dest.writeString(gc_name);
            dest.writeString(gc_thumb);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
