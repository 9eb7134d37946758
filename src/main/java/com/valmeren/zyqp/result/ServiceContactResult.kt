/*
 * Holds a service contact response as a list of entries, each a type, a title and a value string.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class ServiceContactResult : BaseResult() {
    var datas: DatasBean? = null

    class DatasBean {
        var list: List<ListBean>? = null

        class ListBean {
            var type: String? = null
            var title: String? = null
            var value: String? = null
        }
    }
}
