/*
 * Holds a push call message for a Moshi-generated adapter; missing caller or callee team ids
 * become 0.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushCall(
    val calleeId: String,
    val callerId: String,
    val callerTeamId: Long = 0,
    val calleeTeamId: Long = 0,
    val channelName: String,
    val token: String,
    val teamId: Long?,
    val type: Int,
    val encryptedRandomKey: String,
)
