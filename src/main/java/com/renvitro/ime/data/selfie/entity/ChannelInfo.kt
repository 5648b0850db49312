/*
 * Holds a channel's code, numeric id and name for JSON exchange.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelInfo(
    val code: String,
    val id: Long,
    val name: String
)
