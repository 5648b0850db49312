/*
 * Declares the group operations offered to the rest of the data layer, as suspend functions that
 * return plain entities, a Boolean or Unit instead of the NetworkResponse wrappers of
 * GroupRemoteApi. Most methods share a name and parameters with a GroupRemoteApi endpoint, but
 * take the team id as an ordinary argument rather than a header value.
 */
package com.renvitro.ime.data.group.remote

import com.renvitro.ime.data.group.entity.CreateGroupReq
import com.renvitro.ime.data.group.entity.GetGroupMembersReq
import com.renvitro.ime.data.group.entity.GroupIdWithMembersRes
import com.renvitro.ime.data.group.entity.GroupInviteLink
import com.renvitro.ime.data.group.entity.GroupMemberReq
import com.renvitro.ime.data.group.entity.GroupMemberRes
import com.renvitro.ime.data.group.entity.GroupRes
import com.renvitro.ime.data.group.entity.GroupWithMembersRes
import com.renvitro.ime.data.group.entity.InvitationGroup
import com.renvitro.ime.data.group.entity.SameGroupRes

/**
 * quitGroup, getSameGroups, changeMyNameInGroup, muteIM and isMuteIM name their team argument
 * myTeamId, while the others call it teamId. Only getLatestGroupKey and getLatestGroupMembers
 * declare nullable returns, so every other method returns a non-null value or Unit.
 */
interface GroupRemoteDataSource {
    /**
     * 获取集团下所有群信息
     */
    suspend fun getAllGroups(teamId: Long): List<GroupRes>

    /**
     * 获取对该集团可见的最新版本的群密钥
     */
    suspend fun getLatestGroupKey(
        groupId: String,
        teamId: Long,
        currentVersion: Int?,
        currentKey: String?,
    ): GroupWithMembersRes?

    /**
     * 在指定版本下获取群信息
     */
    suspend fun getGroupInfoInVersion(
        groupId: String,
        version: Int,
        teamId: Long
    ): GroupWithMembersRes

    /**
     * 获取对该集团最新可见版本的群信息
     *
     * @param groupId 群ID
     */
    suspend fun getGroupInfo(groupId: String, teamId: Long): GroupWithMembersRes

    /**
     * 获取群里的个人信息
     *
     * @param groupId 群ID
     */
    suspend fun getGroupMember(
        groupId: String,
        userId: String,
        teamId: Long,
    ): GroupMemberRes

    /**
     * 获取群邀请好友链接
     */
    suspend fun getInviteLink(groupId: String): GroupInviteLink

    /**
     * Takes the whole CreateGroupReq plus a team id and returns the created group with its
     * members; the group type header that GroupRemoteApi.createGroup reads from req.type is not a
     * separate parameter here.
     */
    suspend fun createGroup(createGroupReq: CreateGroupReq, teamId: Long): GroupWithMembersRes

    /**
     * 改变群名
     */
    suspend fun changeGroupName(groupId: String, name: String, teamId: Long)

    /**
     * 解散群
     */
    suspend fun deleteGroup(groupId: String, teamId: Long)

    /**
     * 退出群
     */
    suspend fun quitGroup(groupId: String, myTeamId: Long)

    /**
     * 获取当前集团和目标集团的共同群
     */
    suspend fun getSameGroups(userId: String, teamId: Long?, myTeamId: Long): List<SameGroupRes>

    /**
     * 获取一批群的最新数据版本
     */
    suspend fun getLatestGroupMembers(
        groups: List<GetGroupMembersReq>,
        teamId: Long,
    ): List<GroupIdWithMembersRes>?

    /**
     * 改变群状态
     */
    suspend fun changeGroupState(groupId: String, state: Int, teamId: Long)

    /**
     * 改变群里个人的昵称
     */
    suspend fun changeMyNameInGroup(groupId: String, name: String, myTeamId: Long)

    /**
     * 添加群成员
     */
    suspend fun addGroupMembers(groupId: String, members: List<GroupMemberReq>, teamId: Long)

    /**
     * 删除群成员
     */
    suspend fun removeGroupMembers(groupId: String, members: List<String>, teamId: Long)

    /**
     * 修改群头像
     */
    suspend fun changeGroupAvatar(groupId: String, avatar: String, teamId: Long)

    /**
     * 设置/取消群免打扰
     */
    suspend fun muteIM(groupId: String, myTeamId: Long, isMute: Boolean)

    /**
     * 获取群是否已经免打扰
     */
    suspend fun isMuteIM(groupId: String, myTeamId: Long): Boolean

    /**
     * 根据群二维码 token 获取群信息
     */
    suspend fun getGroupByToken(token: String): InvitationGroup

    /**
     *  根据群二维码 token 加入群
     */
    suspend fun joinGroupByToken(token: String)

    /**
     * Takes a group id and an audit flag and returns a GroupInviteLink, the same type as
     * getInviteLink. GroupRemoteApi.getInviteLink takes both refresh and audit query parameters,
     * and this signature carries no refresh argument.
     */
    suspend fun refreshInviteLink(groupId: String, audit: Boolean): GroupInviteLink
}
