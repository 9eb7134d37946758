/*
 * Models a login reply: datas holds member ids, key, invite codes, flags and an optional newcomer
 * image and URL.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class LoginResult : BaseResult() {

    var datas: DatasBean? = null

    /**
     * DatasBean keeps Any's toString, so this prints its class name and hash rather than its
     * fields.
     */
    override fun toString(): String {
        return "LoginResult(data=$datas)"
    }


    class DatasBean {

        var is_shopper: Int = 0
        var member_id: Int = 0
        var mobile: String? = null
        var key: String? = null
        var isRegister: Int = 0
        var invite_code: Int = 0
        var my_invitecode: String? = null
        var newcomer: NewcomerBean? = null

        class NewcomerBean {
            var is_newcomer: Int = 0
            var image: String? = null
            var url: String? = null
        }
    }
}
