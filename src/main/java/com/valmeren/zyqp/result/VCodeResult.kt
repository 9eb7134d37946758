/*
 * Carries a response; its data field holds a DataBean, which declares no members.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class VCodeResult : BaseResult() {
    var data: DataBean? = null

    class DataBean
}
