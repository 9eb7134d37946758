/*
 * Models a hot-search reply: datas.list holds keyword entries, each with a display color string.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class HotSearchResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var list: List<ListBean>? = null

        class ListBean {
            var keywords: String? = null
            var color: String? = null
        }
    }
}
