/*
 * Holds a numeric team id and string user id for JSON.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTeamApplyApproved(val teamId: Long, val userId: String)
