/*
 * Push payload carrying a team's id and its new name.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTeamNameChanged(val teamId: Long, val name: String)
