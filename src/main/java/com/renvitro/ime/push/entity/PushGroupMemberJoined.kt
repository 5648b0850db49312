/*
 * Push payload listing user ids that joined one group.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushGroupMemberJoined(
    val groupId: String,
    val userIds: List<String>
)
