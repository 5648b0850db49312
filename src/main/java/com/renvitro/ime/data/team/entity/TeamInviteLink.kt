/*
 * Invite link with expiration and reset times and an audit flag; teamId and teamName are left out
 * of JSON, so parsed values keep their defaults.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamInviteLink(
    val link: String,
    val expiration: Long,
    val resetTime: Long,
    val audit: Boolean,
    @Json(ignore = true)
    val teamId: Long = 0,
    @Json(ignore = true)
    val teamName: String = ""
)
