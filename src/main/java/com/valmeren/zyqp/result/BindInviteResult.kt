/*
 * Response holder whose datas object carries a single pid, kept as a String even though the sample
 * value is numeric.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class BindInviteResult : BaseResult() {
    /**
     * datas : {"pid":"87"}
     */

    var datas: DatasBean? = null

    class DatasBean {
        /**
         * pid : 87
         */

        var pid: String? = null
    }
}
