package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonClass

// 邀请入群信息
@JsonClass(generateAdapter = true)
data class InvitationGroup(
    val id: Long,
    val name: String,
    val avatar: String?,
    val state: Int,
    val memberCapacity: Int,    //最大人数
    val memberCount: Int, //当前入群人数
    val team: SimpleTeamRes?,
    val qrCodeExpire: Long,
    val audit: Boolean, // 是否需要人工审核才能加入群聊
    val type: Int = 0
)
