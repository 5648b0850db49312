/*
 * Invitee record in which avatar, nickname and phone are required and firstLoginTime is optional,
 * defaulting to null.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelfieInvitation(
    val avatar:String,
    val nickname: String,
    val phone:String,
    val firstLoginTime: Long?  = null
)
