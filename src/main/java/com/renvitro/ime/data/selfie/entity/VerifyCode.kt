package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

/**
 * A verification code the server hands back.
 */
@JsonClass(generateAdapter = true)
data class VerifyCode(
    val code: String,
)
