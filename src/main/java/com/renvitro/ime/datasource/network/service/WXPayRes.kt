/*
 * Holds the payment parameters returned by the server. The JSON key "package" maps to packageValue
 * because package is a Kotlin keyword.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WXPayRes(
    val prepayId: String,
    @Json(name = "package")
    val packageValue: String,
    val nonceStr: String,
    val timestamp: String,
    val sign: String
)
