/*
 * Carries encKey, signKey and version. Moshi reads encKey and signKey from the JSON keys encTeam
 * and signTeam.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamIbcKey(
  @Json(name = "encTeam") val encKey: String,
  @Json(name = "signTeam") val signKey: String,
  val version: Int
)
