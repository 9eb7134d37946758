/*
 * Holds one hot-search keyword's label text and its optional color string, both empty by default.
 */
package com.valmeren.zyqp.module.search.bean

class HotSearchWordBean {
    var text: String = ""
    var color: String = ""
}
