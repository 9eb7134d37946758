/*
 * Wraps a single is_bind integer flag in BaseResult's datas.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class IsBindResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var is_bind: Int = 0
    }
}
