package com.valmeren.zyqp.module.login.bean

import android.os.Parcel
import android.os.Parcelable

class WXInfoBean() : Parcelable {

    var openid: String = ""
    var nickname: String = ""
    var sex: Int = 0
    var language: String? = null
    var city: String? = null
    var province: String? = null
    var country: String? = null
    var headimgurl: String = ""
    /**
     * privilege is never written to the parcel, so an instance rebuilt from a Parcel always has it
     * null.
     */
    var privilege: List<*>? = null
    var unionid: String? = null

    /**
     * Fields are read in exactly the order writeToParcel writes them; adding or reordering a field
     * on one side only shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        openid = parcel.readString()!!
        nickname = parcel.readString()!!
        sex = parcel.readInt()
        language = parcel.readString()
        city = parcel.readString()
        province = parcel.readString()
        country = parcel.readString()
        headimgurl = parcel.readString()!!
        unionid = parcel.readString()
    }

    /**
     * The write order here is the contract the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openid)
        parcel.writeString(nickname)
        parcel.writeInt(sex)
        parcel.writeString(language)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeString(country)
        parcel.writeString(headimgurl)
        parcel.writeString(unionid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WXInfoBean> {
        override fun createFromParcel(parcel: Parcel): WXInfoBean {
            return WXInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<WXInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
