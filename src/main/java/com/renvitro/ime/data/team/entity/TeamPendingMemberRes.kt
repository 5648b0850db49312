package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

/**
 * Pending team member response
 */
@JsonClass(generateAdapter = true)
data class TeamPendingMemberRes(
    val id: Long,
    val userId: String,
    val avatar: String?,
    val joinState: Int,
    val joinType: Int,
    val nickname: String,
    val phone: String?,
    val createTime: Long,
    val isRead: Boolean,
    val invitor: String?,
)
