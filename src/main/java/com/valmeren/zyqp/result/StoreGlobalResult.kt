/*
 * Bundles store info, today-recommend and invite-code results together; any of the three may be
 * null.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class StoreGlobalResult : BaseResult() {
    var storeInfoResult: StoreInfoResult? = null
    var todayRecommendResult: TodayRecommendResult? = null
    var inviteCodeResult: InviteCodeInfoResult? = null
}
