/*
 * Carries a WeChat login response: datas holds openid, bind_mobile and a nested member_info, each
 * level null until set.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class WechatLoginResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var member_info: MemberInfoBean? = null
        var openid: String? = null
        var bind_mobile: Int = 0

        class MemberInfoBean {

            var member_id: Int = 0
            var mobile: String? = null
            var key: String? = null
            /**
             * An Int here, while my_invitecode is a String.
             */
            var invite_code: Int = 0
            var isRegister: Int = 0
            var my_invitecode: String? = null
        }
    }
}
