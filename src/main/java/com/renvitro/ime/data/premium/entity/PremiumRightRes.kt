/*
 * Holds three required properties; the annotation makes Moshi generate PremiumRightResJsonAdapter
 * for it.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumRightRes(
    val code: String,
    val expiration: Long,
    val name: String
)
