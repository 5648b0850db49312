/*
 * Holds the group-management screen's state. It tracks the initial sync and message retraction as
 * async results, and keeps the current user's membership, the group with its members, and the
 * user's group and function permissions.
 */
package com.renvitro.ime.group.detail

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.entity.GroupWithMembers
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.datasource.role.GroupPermission

/**
 * Both permissions start as None and keep that value until the view model's flows first set them.
 */
data class GroupManageState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val retractAsync: Async<Any?> = Uninitialized,
    val me: GroupMember? = null,
    val groupWithMembers: GroupWithMembers? = null,
    val groupPermission: GroupPermission = GroupPermission.None,
    val functionPermission: FunctionPermission = FunctionPermission.None
) : MarvelState
