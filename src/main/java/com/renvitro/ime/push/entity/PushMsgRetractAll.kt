/*
 * Push payload with a required userId and two nullable team ids.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushMsgRetractAll(val teamId: Long?, val userId: String, val toTeamId: Long?)
