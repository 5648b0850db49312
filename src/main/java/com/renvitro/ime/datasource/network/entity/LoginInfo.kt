/*
 * Login response model with a Moshi-generated adapter. kgcUser may be null, and the fields with
 * defaults take those values when the JSON omits them.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginInfo(
    val kgcUser: KgcUser?,
    val accessToken: String,
    val refreshToken: String,
    val tokenExpiresIn: Long,
    val firstLogin: Boolean = false,
    val firstBindCard: Boolean = false,
    val userKeyVersion: Int = 1,
    val pushAccount: String = "",
    val changePassword: Boolean
)
