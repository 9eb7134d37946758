/*
 * Carries identity verification details in a nullable datas.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class VerificationInfoResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        /**
         * Nullable, so an unset status is null, not 0.
         */
        var real_status: Int? = null
        var real_name: String? = null
        var identity_number: String? = null
        var msg: String? = null
    }
}
