package com.valmeren.zyqp.base

/**
 * The envelope of the Kotlin API's answers: code (200 ok, 303 the token is no longer valid) and
 * the server's message. Each result class adds its own datas.
 */
open class BaseResult {
    var code: Int = 0
    var message: String? = null
}
