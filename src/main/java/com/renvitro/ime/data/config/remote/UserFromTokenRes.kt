package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonClass

/**
 * The user a user token names.
 */
@JsonClass(generateAdapter = true)
data class UserFromTokenRes(
    val id: String,
)
