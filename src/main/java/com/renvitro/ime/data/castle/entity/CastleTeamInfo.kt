package com.renvitro.ime.data.castle.entity

import com.squareup.moshi.JsonClass

/**
 * The team a castle device serves.
 */
@JsonClass(generateAdapter = true)
data class CastleTeamInfo(
    val id: String,
    val name: String,
)
