/*
 * Logout reply whose data bean declares no fields, so nothing inside it is kept.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class LogoutResult : BaseResult() {

    var data: DataBean? = null

    class DataBean
}
