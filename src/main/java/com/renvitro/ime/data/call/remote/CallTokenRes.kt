package com.renvitro.ime.data.call.remote

import com.squareup.moshi.JsonClass

/**
 * The token for joining a call channel.
 */
@JsonClass(generateAdapter = true)
data class CallTokenRes(
    val token: String,
)
