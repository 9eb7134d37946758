/*
 * Carries a member's personal info response: profile text, counters for messages, cart and orders
 * in each waiting state, account amounts and recent orders. Money-like values such as balance and
 * recent_income arrive as strings, while counts and flags are Int and stay 0 when absent.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class PersonalInfoResult : BaseResult() {
    var datas: DatasBean? = null

    class DatasBean {
        var avator: String? = null
        var level: Int = 0
        var member_level: Int = 0
        var username: String? = null
        var unread_message: Int = 0
        var cart_num: Int = 0
        var recent_income: String? = null
        var wait_pay: Int = 0
        var wait_receive: Int = 0
        var wait_share: Int = 0
        var wait_lottery: Int = 0
        var wait_evaluate: Int = 0
        var sign_mes: String? = null
        var share_img: String? = null
        var member_birthday: String? = null
        var shop_name: String? = null
        var share_name: String? = null
        var share_url: String? = null
        var shop_address: String? = null
        var balance: String? = null
        var unread_service_message: Int = 0
        /**
         * is_sign and is_shopper are Int flags rather than Boolean, so the response must send them
         * as numbers.
         */
        var is_sign: Int = 0
        var is_shopper: Int = 0
        var invite_code: String? = null
        var interest_star: String? = null
        var interest_drill: String? = null
        var sex: Int = 0
        var contact: String? = null
        var coupon_count: Int = 0
        var real_status: Int = 0
        var my_friend: String? = null
        var wait_shipping: Int = 0
        var favorite_count: Int = 0
        /**
         * Nested account figures, all kept as strings; null when the response omits them.
         */
        var member_account: MemberAccountBean? = null
        /**
         * Order summaries; null, not empty, when the key is missing.
         */
        var order_list: List<OrderListBean>? = null

        class MemberAccountBean {
            var qpt_percent: String? = null
            var amount_eth: String? = null
            var amount_qpt: String? = null
            var eth_price: String? = null
        }

        class OrderListBean {
            var order_id: Int = 0
            var order_state: Int = 0
            var goods_image: String? = null
            /**
             * Arrives preformatted alongside the Int edit_time below, so both forms come from the
             * response.
             */
            var format_edit_time: String? = null
            var state_msg: String? = null
            var is_group: Int = 0
            var edit_time: Int = 0
            var group_id: Int = 0
        }
    }
}
