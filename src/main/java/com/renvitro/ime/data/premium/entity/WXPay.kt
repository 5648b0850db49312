/*
 * Holds the five required string fields of a payment prepay response; the JSON key "package" is
 * read into packageValue.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WXPay constructor(
    val prepayId: String,
    @Json(name = "package") val packageValue: String,
    val nonceStr: String,
    val timestamp: String,
    val sign: String,
)
