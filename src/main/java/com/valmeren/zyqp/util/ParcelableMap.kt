/*
 * Wraps a mutable String-to-String HashMap in a Parcelable type, and the CREATOR companion lets
 * the platform build instances from a Parcel and allocate typed arrays of them.
 */
package com.valmeren.zyqp.util

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

class ParcelableMap() : Parcelable {

    val map : MutableMap<String, String> = HashMap()

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        // Zero means the parceled contents hold no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableMap> {
        override fun createFromParcel(parcel: Parcel): ParcelableMap {
            return ParcelableMap(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableMap?> {
            return arrayOfNulls(size)
        }
    }
}
