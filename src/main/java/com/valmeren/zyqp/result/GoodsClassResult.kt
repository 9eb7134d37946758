/*
 * Response holder for a list of goods classes, each with id, class_name and bg_img; both levels
 * override toString to print every field, so logging the result shows the whole list.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class GoodsClassResult : BaseResult() {
    /**
     * id : 1
     * class_name : 花类
     */

    var datas: List<DatasBean>? = null

    override fun toString(): String {
        return "GoodsClassResult(datas=$datas)"
    }

    class DatasBean {
        override fun toString(): String {
            return "DatasBean(id=$id, class_name='$class_name', bg_img='$bg_img')"
        }

        var id: Int = 0
        var class_name: String = ""
        var bg_img: String = ""
    }
}
