package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter; absent keys take the defaults below, while a missing non-null
 * field without a default fails parsing.
 */
@JsonClass(generateAdapter = true)
data class TeamRes(
    val id: Long,
    val groupId: Long, //群id
    val name: String, //群名称
    val shortName: String?, //群简称
    val avatar: String?, //群头像
    val state: Int, //群状态
    val type: Int, //群类型
    val expiration: Long, //群过期时间
    val memberCapacity: Int, //成员最大容量
    val memberCount: Int, //成员数量
    val memberType: Int = 0, //成员角色
    val indexType: Int = 0, //成员在群内下标类型
    val owner: TeamOwnerRes,
    val createTime: Long = 0L, //群创建时间
    val joinTime: Long = 0L, //加群时间
    val serialNumber: String? = null //群号
)
