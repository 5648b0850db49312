/*
 * Holds a premium's code, name and PremiumPrice list; JSON key desc fills description, defaulting
 * to empty.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Premium(
    val code: String,
    val name: String,
    val priceList: List<PremiumPrice>,
    @Json(name = "desc") val description: String = ""
)
