/*
 * Holds the parsed reply after a single goods payment succeeds, wrapped by BaseResult. Its datas
 * carries the order status texts, the recipient, the amount and the goods list.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class HomeGoodsSingePaySucResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var order_state_title: String? = null
        var order_state_subtitle: String? = null
        var order_state_image: String? = null
        var reciver_name: String? = null
        var reciver_phone: String? = null
        /**
         * This field is typed Any, so it accepts whatever JSON shape arrives, and callers must
         * check its type before using it.
         */
        var reciver_address: Any? = null
        var order_id: Int = 0
        var order_amount: String? = null
        var goods_list: List<GoodsListBean>? = null

        class GoodsListBean {

            var goods_id: Int = 0
            var goods_name: String? = null
            var goods_price: String? = null
            var goods_salenum: Int = 0
            var goods_image: String? = null
            var goods_service: List<String>? = null
            var tuan_list: List<String>? = null
        }
    }
}
