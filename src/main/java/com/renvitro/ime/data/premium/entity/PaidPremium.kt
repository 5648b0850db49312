/*
 * Holds a paid premium's code, name, endTime and an optional desc that defaults to empty.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaidPremium(
    val code: String,
    val name: String,
    val endTime: Long,
    val desc: String = ""
)
