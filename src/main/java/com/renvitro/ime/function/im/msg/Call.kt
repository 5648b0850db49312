/*
 * Moshi call-invitation payload; absent team ids default to 0 and an absent token to null.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Call(
    val calleeId: String,
    val callerId: String,
    val channelName: String,
    val type: Int,
    val encryptedRandomKey: String,
    val calleeTeamId: Long = 0,
    val callerTeamId: Long = 0,
    val token: String? = null
) : MessageData
