/*
 * Holds a store info response: identity and member level as Int, plus names, invite code and
 * income, sale and balance figures, all kept as nullable strings.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class StoreInfoResult : BaseResult() {
    var datas: DatasBean? = null

    class DatasBean {
        var identity: Int = 0
        var name: String? = null
        var avatar: String? = null
        var invite_code: String? = null
        var today_income: String? = null
        var amount_team: String? = null
        var amount: String? = null
        var total_income: String? = null

        /**
         * Kept separate from today_income; both are read as independent strings.
         */
        var new_today_income: String? = null//当日新收益

        var month_income: String? = null

        var today_team: String? = null
        var today_sale: String? = null
        var month_sale: String? = null

        var member_level: Int = 0
        /**
         * Kept apart from amount and total_income; nothing here derives one from another.
         */
        var new_amount_income: String? = null
        var balance: String? = null
        var total_sale: String? = null
    }
}
