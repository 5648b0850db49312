/*
 * Wraps each server reply as a code, message, typed payload and timestamp, with success checks.
 */
package com.renvitro.ime.datasource.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseRespond<out T>(
    val code: Int,
    val msg: String = "",
    val data: T,
    val timestamp: Long = System.currentTimeMillis()
) {
    fun isSuccess(): Boolean {
        return this.code == BaseCode.SUCCESS
    }

    fun isSuccessWithData(): Boolean {
        // A list payload counts as data only when it is non-empty; any other payload only needs to
        // be non-null.
        return if (data is List<*>) {
            code == BaseCode.SUCCESS && data.isNotEmpty()
        } else {
            code == BaseCode.SUCCESS && data != null
        }
    }
}
