package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

/**
 * The token the IM service logs in with.
 */
@JsonClass(generateAdapter = true)
data class IMToken(
    val token: String,
)
