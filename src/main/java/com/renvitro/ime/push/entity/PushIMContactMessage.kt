/*
 * Push payload holding a team id, a sender id and a target team id.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushIMContactMessage(
    val teamId: Long,
    val senderId: String,
    val toTeamId: Long = teamId)
