package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonClass

/**
 * 共同群聊
 */
@JsonClass(generateAdapter = true)
data class SameGroupRes(
    val id: Long,
    val name: String,
    /**
     * 群类型
     */
    val type: Int,
    /**
     * 群状态
     */
    val state: Int,
    val avatar: String?,
    /**
     * 群容量
     */
    val memberCapacity: Int,
    /**
     * 成员数量
     */
    val memberCount: Int
)
