/*
 * Mutable payment fields for a web order, with numbers defaulting to 0 and strings to empty.
 */
package com.valmeren.zyqp.net.bean

class PayWebOrderBean {
    var goods_id:Int  = 0
    var half_type:Int  = 0
    var order_id:Int  = 0
    var address_id:Int  = 0
    var spec_id:Int  = 0
    var pay_name:String  = ""
    var ext:String  = ""
}
