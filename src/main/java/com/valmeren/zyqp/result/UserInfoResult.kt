/*
 * Carries a member's profile and shop details inside datas, null until set; text fields are
 * nullable strings, codes plain Ints.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class UserInfoResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var member_name: String? = null
        var pid: Int = 0
        var shop_name: String? = null
        var shop_address: String? = null
        var member_mobile: String? = null
        var member_truename: String? = null
        var member_birthday: String? = null
        var contact: String? = null
        /**
         * Unset Int fields such as this read as 0.
         */
        var member_sex: Int = 0
        var is_shopper: Int = 0
        var invite_code: String? = null
        var avator: String? = null
    }
}
