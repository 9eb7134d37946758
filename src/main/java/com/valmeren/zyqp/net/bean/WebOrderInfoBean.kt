/*
 * Mutable web-order fields, with numbers defaulting to 0 and ext to an empty string.
 */
package com.valmeren.zyqp.net.bean

class WebOrderInfoBean {
    var goods_id: Int = 0
    var half_type: Int = 0
    var order_id: Int = 0
    var address_id: Int = 0
    var spec_id: Int = 0
    var ext: String = ""
}
