/*
 * Single-method error callback, usable as a lambda; Type lists three error categories.
 */
package com.renvitro.ime.function.cross

fun interface FunctionErrorHandler {

    enum class Type {
        IM_MSG, IME_DECRYPT, CALL
    }

    fun invoke(throwable: Throwable, errorMsg: String?, other: Long)
}
