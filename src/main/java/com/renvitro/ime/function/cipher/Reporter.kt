/*
 * Single-method interface, so a lambda can serve as a Reporter.
 */
package com.renvitro.ime.function.cipher

/**
 * 数据统计的接口。
 */
fun interface Reporter {

    fun report(type: String, data: Map<String, Any?>)

}
