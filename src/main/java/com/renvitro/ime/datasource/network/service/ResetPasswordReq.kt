/*
 * Holds username, code, password, confirmPassword and an Int type; the annotation makes Moshi
 * generate its JSON adapter.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordReq(
    val username: String,
    val code: String,
    val password: String,
    val confirmPassword: String,
    val type: Int
)
