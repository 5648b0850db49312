/*
 * Carries a single Long expiration value, with a JSON adapter generated by Moshi.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamExpiration(val expiration: Long)
