/*
 * Holds a connection result: an optional ssid, password and message, plus a required integer
 * status.
 */
package com.renvitro.ime.data.castle.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastleConnection(
    val ssid: String?,
    val password: String?,
    val status: Int,
    val message: String?,
)
