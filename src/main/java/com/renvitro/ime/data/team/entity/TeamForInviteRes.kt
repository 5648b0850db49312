package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

/**
 * 通过二维码邀请成员到群
 */
@JsonClass(generateAdapter = true)
data class TeamForInviteRes(
    val id: Long,
    val groupId: Long,
    val name: String,
    val shortName: String?,
    val avatar: String?,
    val state: Int,
    val expiration: Long,
    val memberCapacity: Int,
    val memberCount: Int,
    val owner: TeamOwnerRes,
    val qrCodeExpire: Long,
    val audit: Boolean
)
