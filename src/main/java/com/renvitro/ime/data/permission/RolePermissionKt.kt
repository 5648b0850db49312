/*
 * Top-level factories that build a RolePermission with no team permission, either wrapping a given
 * function permission or using FunctionPermission.None.
 */
@file:JvmName("RolePermissionKt")

package com.renvitro.ime.data.permission

fun PersonalRolePermission(
    functionPermission: FunctionPermission
): RolePermission {
    return RolePermission(
        functionPermission,
        null
    )
}

/**
 * 没有任何功能权限、也没有团队权限
 */
fun NoneRolePermission(): RolePermission {
    return RolePermission(
        FunctionPermission.None,
        null
    )
}
