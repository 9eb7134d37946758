/*
 * Holds a response whose datas object carries a sex flag and a list of property entries, each with
 * an id, a name and an is_select flag, shaped after the JSON sample in the comments.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class AttributesResult : BaseResult() {
    /**
     * datas : {"property":[{"id":1,"is_select":0,"name":"好看"}],"sex":0}
     */

    var datas: DatasBean? = null

    class DatasBean {

        var sex: Int = 0
        /**
         * id : 1
         * is_select : 0
         * name : 好看
         */

        var property: List<PropertyBean>? = null

        class PropertyBean {
            var id: Int = 0
            var is_select: Int = 0
            var name: String? = null
        }
    }
}
