/*
 * Holds one group member as read from JSON; phone and avatar may be null, and memberType and
 * teamId default to zero when absent.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupMemberRes(
    val userId: String,
    val phone: String?,
    val nickname: String,
    val avatar: String?,
    val memberType: Int = 0,
    val teamId: Long = 0L
)
