/*
 * Verify-code response payload, one code string, with a Moshi-generated adapter.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyCode(
    val code: String
)
