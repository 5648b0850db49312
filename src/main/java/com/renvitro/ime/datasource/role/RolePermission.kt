package com.renvitro.ime.datasource.role

/**
 * A null teamPermission means the role has no team rights, as both helpers below build.
 */
data class RolePermission constructor(
    val functionPermission: FunctionPermission,
    val teamPermission: TeamPermission?
)

fun PersonalRolePermission(functionPermission: FunctionPermission) =
    RolePermission(functionPermission, null)

fun NoneRolePermission() = RolePermission(FunctionPermission.None, null)
