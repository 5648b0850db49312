/*
 * Push payload listing the users removed from a team; Moshi serializes it.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTeamMemberRemoved(val teamId: Long, val userIds: List<String>)
