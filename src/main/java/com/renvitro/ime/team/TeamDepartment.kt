package com.renvitro.ime.team

/**
 * 项目组织部门实体
 */
data class TeamDepartment(
    val id: Long,
    val pid: Long,
    val name: String,
    val sort: Int = 0,
    val level: Int = 0,
    val memberCount: Int = 0,
    val isVisible: Boolean = true,
    val userIds: List<String> = listOf(),
    val childIds: List<Long> = listOf(),
)
