/*
 * Groups string constants used as keys elsewhere; each is a compile-time const, so callers inline
 * its value.
 */
package com.valmeren.zyqp.constant

object RxBusConstant {
    const val KEY_RXBUS_TYPE = "rxbus_type"

    const val KEY_LOGIN = "login"//登录

    const val KEY_COLLECT = "collect"//收藏

    const val KEY_FRG_POS = "frg_pos"

    const val KEY_HISTORY_RECORD = "rxbus_history_record"

    const val KEY_GOODS_CLASS_ID = "goods_class_id"

}
