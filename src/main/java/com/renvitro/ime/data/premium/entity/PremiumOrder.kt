/*
 * Holds a premium order parsed from JSON, where the description arrives under the key desc.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumOrder(
    val amount: Int,
    val currency: String,
    @Json(name = "desc") val description: String,
    val orderNo: String
)
