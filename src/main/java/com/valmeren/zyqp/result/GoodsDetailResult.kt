package com.valmeren.zyqp.result

import android.os.Parcel
import android.os.Parcelable

import com.valmeren.zyqp.base.BaseResult

class GoodsDetailResult() : BaseResult(), Parcelable {

    var datas: List<DatasBean>? = null

    /**
     * Reads datas back with DatasBean.CREATOR, the counterpart of writeTypedList in writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        datas = parcel.createTypedArrayList(DatasBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(datas)
    }

    override fun toString(): String {
        return "GoodsDetailResult(datas=$datas)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so it compiles to the static CREATOR field that Android looks
     * up when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GoodsDetailResult> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailResult {
            return GoodsDetailResult(parcel)
        }

        override fun newArray(size: Int): Array<GoodsDetailResult?> {
            return arrayOfNulls(size)
        }
    }

    class DatasBean() : Parcelable {

        var class_id: Int = 0
        var class_name: String = ""
        var info: InfoBean? = null
        var good_info: List<String>? = null

        /**
         * Reads must follow the order writeToParcel writes: class_id, class_name, then good_info.
         */
        constructor(parcel: Parcel) : this() {
            class_id = parcel.readInt()
            class_name = parcel.readString()!!
            good_info = parcel.createStringArrayList()
        }

        /**
         * Only these three fields go into the parcel. info is not written, so a DatasBean rebuilt
         * from a parcel has info null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(class_id)
            parcel.writeString(class_name)
            parcel.writeStringList(good_info)
        }

        override fun toString(): String {
            return "DatasBean(class_id=$class_id, class_name='$class_name', info=$info, good_info=$good_info)"
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DatasBean> {
            override fun createFromParcel(parcel: Parcel): DatasBean {
                return DatasBean(parcel)
            }

            override fun newArray(size: Int): Array<DatasBean?> {
                return arrayOfNulls(size)
            }
        }

        class InfoBean {
            override fun toString(): String {
                return "InfoBean(h_id=$h_id, goods_id=$goods_id, title='$title', price='$price', goods_price='$goods_price', goods_desc='$goods_desc', sales_volume=$sales_volume, goods_image='$goods_image')"
            }

            /**
             * h_id : 1
             * goods_id : 1
             * title : 螺旋芦荟萌主1开口卡通桃核雕送女生日情人节礼物桃核礼盒
             * price : 5
             * goods_price : 3
             * goods_desc : 螺旋芦荟萌主1开口卡通桃核雕送女生日情人节礼物桃核礼盒螺旋芦荟萌主1开口卡通桃核雕送女生日情人节礼物桃核礼盒螺旋芦荟萌主1开口卡通桃核雕送女生日情人节礼物桃核礼盒
             * sales_volume : 8
             * goods_image : /upload/news/image/20180122/1516616739136582.jpg
             */

            var h_id: Int = 0
            var goods_id: Int = 0
            var title: String = ""
            var price: String = ""
            var goods_price: String = ""
            var goods_desc: String = ""
            var sales_volume: Int = 0
            var goods_image: String = ""
        }
    }
}
