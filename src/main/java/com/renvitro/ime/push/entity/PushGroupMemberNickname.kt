/*
 * Push payload setting one member's nickname within a group.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushGroupMemberNickname(
    val groupId: String,
    val userId: String,
    val nickname: String
)
