/*
 * Response holder whose datas carries member_id, mobile and key as Strings plus isRegister,
 * invite_code and my_invitecode, three more fields than the JSON sample in the comment lists.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class BindMobilePhoneResult : BaseResult() {
    /**
     * datas : {"key":"","member_id":"87","mobile":""}
     */

    var datas: DatasBean? = null

    class DatasBean {
        /**
         * key :
         * member_id : 87
         * mobile :
         */

        var member_id: String? = null
        var mobile: String? = null
        var key: String? = null
        var isRegister: Int = 0
        var invite_code: Int = 0
        var my_invitecode: String? = null
    }
}
