package com.renvitro.ime.data.team.entity

/**
 * Data class equality compares every field, so entries with the same id but different counts or
 * flag are unequal.
 */
data class TeamLocalEntity(
        val id: Long,

        val name: String, // 团队名称

        val shortName: String?, // 团队简称

        val avatar: String?, // 团队头像

        val expiration: Long, // 有效期

        // 成员部分
        val memberCapacity: Int, // 成员数量(团队容量)

        val memberCount: Int, // 当前成员数量

        val owner: Team.Owner, // 队长(拥有者)

        val isJoined: Boolean, // 是否已加入该团队

        // 团队群组部分
        val groupId: String, // 群组Id

        val flag: Int // 标记位
)
