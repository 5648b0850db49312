/*
 * Wraps the integer state of a premium order parsed from JSON.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumOrderState(
    val state: Int
)
