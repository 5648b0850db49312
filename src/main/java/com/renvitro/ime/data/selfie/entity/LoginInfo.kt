/*
 * The JSON keys kgcUser and tokenExpiresIn map to renamed properties, and firstLogin defaults to
 * false.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginInfo(
  @Json(name = "kgcUser") val userIBCKey: UserIBCKey,
  val accessToken: String,
  val refreshToken: String,
  @Json(name = "tokenExpiresIn") val tokenExpiration: Long,
  val firstLogin: Boolean = false
)
