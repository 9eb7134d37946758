/*
 * Carries one lottery entry's summary and can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Any field added must go into both
 * methods at the same position.
 */
package com.valmeren.zyqp.module.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PrizeInfoEntity implements Parcelable {
    private int lottery_member_id;
    private int lottery_id;
    private String title;
    private String cover_image;
    private String gift_title;
    private String gift_cover_image;
    private int is_win;

    /**
     * No-argument constructor for building an instance and filling it through setters; fields
     * start at 0 or null.
     */
    public PrizeInfoEntity(){

    }
    /**
     * Reads an int, an int, four strings and an int. Any mismatch with the order in writeToParcel
     * would put values into the wrong fields; for example, swapping title and cover_image in one
     * method but not the other would exchange those two values.
     */
    protected PrizeInfoEntity(Parcel in) {
        lottery_member_id = in.readInt();
        lottery_id = in.readInt();
        title = in.readString();
        cover_image = in.readString();
        gift_title = in.readString();
        gift_cover_image = in.readString();
        is_win = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR field; newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<PrizeInfoEntity> CREATOR = new Creator<PrizeInfoEntity>() {
        @Override
        public PrizeInfoEntity createFromParcel(Parcel in) {
            return new PrizeInfoEntity(in);
        }

        @Override
        public PrizeInfoEntity[] newArray(int size) {
            return new PrizeInfoEntity[size];
        }
    };

    public int getLottery_id() {
        return lottery_id;
    }

    public void setLottery_id(int lottery_id) {
        this.lottery_id = lottery_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getGift_title() {
        return gift_title;
    }

    public void setGift_title(String gift_title) {
        this.gift_title = gift_title;
    }

    public String getGift_cover_image() {
        return gift_cover_image;
    }

    public void setGift_cover_image(String gift_cover_image) {
        this.gift_cover_image = gift_cover_image;
    }

    public int getIs_win() {
        return is_win;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }

    public int getLottery_member_id() {
        return lottery_member_id;
    }

    public void setLottery_member_id(int lottery_member_id) {
        this.lottery_member_id = lottery_member_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lottery_member_id);
        dest.writeInt(lottery_id);
        dest.writeString(title);
        dest.writeString(cover_image);
        dest.writeString(gift_title);
        dest.writeString(gift_cover_image);
        dest.writeInt(is_win);
    }


}
