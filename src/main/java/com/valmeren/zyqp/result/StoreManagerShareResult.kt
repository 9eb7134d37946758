/*
 * Carries a share response: datas, null until set, groups one good's details with member info,
 * codes and links.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class StoreManagerShareResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        /**
         * Int fields default to 0, so unset values read as zero, not as missing.
         */
        var type: Int = 0
        var prize: String? = null
        var total_number: Int = 0
        var goods_name: String? = null
        var goods_price: String? = null
        var goods_salenum: Int = 0
        var qrcode: String? = null
        var url: String? = null
        var tuan_avatar: String? = null
        var member_name: String? = null
        var member_avatar: String? = null
        var goods_image: String? = null
        var invite_code: String? = null
        var service: List<String>? = null
    }
}
