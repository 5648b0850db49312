/*
 * Holds a connection reply: a nullable ssid, password and message, and an integer status meant to
 * be one of the companion constants.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionRecordRes(
    val ssid: String?,
    val password: String?,
    @Status
    val status: Int,
    val message: String?,
) {
    companion object {
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 0
        const val STATUS_UNKNOWN = -1
    }

    /**
     * With source retention only, nothing at runtime limits status to those values.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status
}
