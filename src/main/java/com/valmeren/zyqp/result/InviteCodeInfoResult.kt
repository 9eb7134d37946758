/*
 * Models invite-page data: banner image, target URL, invite name, an is_invite flag and a
 * team_total count.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class InviteCodeInfoResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var banner_img: String? = null
        var target_url: String? = null
        var invite_name: String? = null
        var is_invite: Int = 0
        var team_total: Int = 0
    }
}
