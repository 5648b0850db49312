package com.renvitro.ime.data.permission

/**
 * 功能权限、团队权限的组合
 */
data class RolePermission(
    val functionPermission: FunctionPermission,
    val teamPermission: TeamPermission?
)
