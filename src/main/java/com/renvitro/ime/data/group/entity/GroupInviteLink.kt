/*
 * Invite link details parsed from JSON. Moshi skips groupId and groupName, so parsed instances
 * carry empty strings for them.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupInviteLink(
    val link: String,
    val expiration: Long,
    val resetTime: Long,
    val audit: Boolean,
    @Json(ignore = true) val groupId: String = "",
    @Json(ignore = true) val groupName: String = ""
)
