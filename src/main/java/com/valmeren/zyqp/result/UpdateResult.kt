/*
 * Carries an update check response: version strings, links and a message inside a nullable datas.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class UpdateResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var msg: String? = null
        var new_version: String? = null
        var web_host_url: String? = null
        var min_version: String? = null
        var download_url: String? = null
        /**
         * Defaults to 0 when unset.
         */
        var channel_chain_status: Int = 0
    }
}
