/*
 * Carries payment figures for goods between Android components by writing them to a Parcel and
 * reading them back. writeToParcel and the Parcel constructor must keep the same order: two ints,
 * three strings, an int, then the info list as a count followed by value and msg string pairs.
 * CREATOR is what the framework calls to rebuild the object.
 */
package com.valmeren.zyqp.entity

import android.os.Parcel
import android.os.Parcelable

class GoodsPayInfoBean() : Parcelable {
    var h_id: Int = 0
    var p_id: Int = 0
    var order_amount: String = ""
    var balance_offer: String = ""
    var pay_amount: String = ""
    var is_free: Int = 0
    var info: List<InfoBean>? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to one side must be
     * matched on the other, or every later field is misread.
     */
    constructor(parcel: Parcel) : this() {
        h_id = parcel.readInt()
        p_id = parcel.readInt()
        order_amount = parcel.readString()
        balance_offer = parcel.readString()
        pay_amount = parcel.readString()
        is_free = parcel.readInt()
        val infoSize = parcel.readInt()
        if (infoSize >= 0) {
            info = List(infoSize) {
                InfoBean().apply {
                    // A missing string falls back to empty text, so InfoBean fields stay non-null.
                    value = parcel.readString() ?: ""
                    msg = parcel.readString() ?: ""
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(h_id)
        parcel.writeInt(p_id)
        parcel.writeString(order_amount)
        parcel.writeString(balance_offer)
        parcel.writeString(pay_amount)
        parcel.writeInt(is_free)
        val list = info
        // A count of -1 marks a null list, so the reader leaves info null. An empty list writes 0
        // and reads back as an empty list.
        parcel.writeInt(list?.size ?: -1)
        list?.forEach {
            parcel.writeString(it.value)
            parcel.writeString(it.msg)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class InfoBean {
        var value: String = ""
        var msg: String = ""
    }

    companion object CREATOR : Parcelable.Creator<GoodsPayInfoBean> {
        override fun createFromParcel(parcel: Parcel): GoodsPayInfoBean {
            return GoodsPayInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsPayInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
