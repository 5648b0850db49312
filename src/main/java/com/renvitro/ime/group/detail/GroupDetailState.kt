package com.renvitro.ime.group.detail

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.group.entity.GroupInviteLink
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.entity.GroupWithMembers
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.datasource.role.GroupPermission

/**
 * 群详情state
 */
data class GroupDetailState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    /**
     * 退出群组
     */
    val exitGroupAsync: Async<Any?> = Uninitialized,

    /**
     * 跳转聊天记录
     */
    val gotoChatRecordAsync: Async<Long> = Uninitialized,

    /**
     * 撤回消息
     */
    val retractAsync: Async<Any?> = Uninitialized,

    /**
     * 清空聊天记录
     */
    val clearRecordAsync: Async<Any?> = Uninitialized,

    /**
     * 我的信息
     */
    val me: GroupMember? = null,
    /**
     * 群组信息
     * 为空表示没有返回
     */
    val groupWithMembers: GroupWithMembers? = null,
    /**
     * 当前用户的权限
     */
    val groupPermission: GroupPermission = GroupPermission.None,
    /**
     * 群邀请
     */
    val groupInviteLink: GroupInviteLink? = null,
    /**
     * 团队
     */
    val team: Team? = null,
    /**
     * 可联系人数量
     */
    val contactableNumber: Long = 0L

) : MarvelState {

    /**
     * 是否不在群里：没有群组信息或者群组已经注销
     */
    val meNotInGroup = groupWithMembers == null || groupWithMembers.group.isDeleted

}
