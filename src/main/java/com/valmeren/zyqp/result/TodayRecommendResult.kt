/*
 * Carries a recommendation response whose datas wraps a nullable list of goods entries, each a
 * flat set of fields.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class TodayRecommendResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {
        var list: List<ListBean>? = null

        class ListBean {

            /**
             * Ids default to 0 when unset.
             */
            var goods_id: Int = 0
            var price: String? = null
            var goods_salenum: Int = 0
            var commission: String? = null
            var goods_image: String? = null
            var goods_name: String? = null
            var t_id: Int = 0
        }
    }
}
