/*
 * Defines the team-level remote operations, adding them to the department operations inherited
 * from TeamDepartmentRemoteDataSource. Unlike TeamRemoteApi, its methods return payload types
 * directly rather than NetworkResponse wrappers. Calls with nothing useful to return are Unit, so
 * how a failed response surfaces is up to the implementing class. The team id is a plain parameter
 * here, not a header. Fetching and refreshing the invite link are two separate methods, where the
 * API has one endpoint with a refresh flag.
 */
package com.renvitro.ime.data.team.remote

import com.renvitro.ime.data.team.entity.TeamContactRes
import com.renvitro.ime.data.team.entity.TeamExpiration
import com.renvitro.ime.data.team.entity.TeamForInviteRes
import com.renvitro.ime.data.team.entity.TeamIbcKey
import com.renvitro.ime.data.team.entity.TeamInvitationRes
import com.renvitro.ime.data.team.entity.TeamInviteLink
import com.renvitro.ime.data.team.entity.TeamMemberInvite
import com.renvitro.ime.data.team.entity.TeamMemberInviteReq
import com.renvitro.ime.data.team.entity.TeamMemberRes
import com.renvitro.ime.data.team.entity.TeamPendingMemberRes
import com.renvitro.ime.data.team.entity.TeamRes

/**
 * Arguments do not always line up with TeamRemoteApi, so check each mapping when changing either
 * side. joinTeam takes inviteId before teamId, the reverse of the API method's order.
 * joinTeamByToken takes a teamId that the API method has no parameter for. getTeamIbcKey requires
 * a non-null version where the API accepts null. createTeam names its first argument sn, while the
 * API calls it serialNumber. refreshTeamInviteLink always carries an audit flag, which the API
 * comment says only counts when refreshing.
 */
interface TeamRemoteDataSource : TeamDepartmentRemoteDataSource {

    /**
     * 请求获取团队成员列表<br>
     */
    suspend fun getTeamMembers(teamId: Long): TeamContactRes

    /**
     * 请求获取待审核的团队成员信息<br>
     */
    suspend fun getPendingMembers(teamId: Long): List<TeamPendingMemberRes>

    /**
     * 读取待审核的团队成员<br>
     */
    suspend fun readPendingMember(teamId: Long, ids: List<Long>)

    /**
     * 删除待审核的团队成员<br>
     */
    suspend fun deletePendingMember(teamId: Long, id: Long)

    /**
     * 获取团队详细信息<br>
     */
    suspend fun getTeamDetail(teamId: Long): TeamRes

    /**
     * 获取当前用户加入的团队列表<br>
     */
    suspend fun getJoinedTeams(): List<TeamRes>

    /**
     * 获取当前用户收到的团队邀请<br>
     */
    suspend fun getInvitedTeams(): List<TeamInvitationRes>

    /**
     * 创建团队<br>
     */
    suspend fun createTeam(sn: String, name: String): TeamRes

    /**
     * 邀请成员加入团队<br>
     */
    suspend fun inviteMembers(teamId: Long, users: List<TeamMemberInviteReq>): List<TeamMemberInvite>

    /**
     * 取消团队邀请<br>
     */
    suspend fun cancelInvitation(teamId: Long, phones: List<String>)

    /**
     * 修改团队名<br>
     */
    suspend fun changeTeamName(teamId: Long, teamName: String)

    /**
     * 修改团队状态<br>
     */
    suspend fun changeTeamState(teamId: Long, state: Int)

    /**
     * 解散团队<br>
     */
    suspend fun dissolveTeam(teamId: Long)

    /**
     * 获取团队邀请链接<br>
     */
    suspend fun getTeamInviteLink(teamId: Long): TeamInviteLink

    /**
     * 刷新团队邀请链接<br>
     */
    suspend fun refreshTeamInviteLink(teamId: Long, audit: Boolean): TeamInviteLink

    /**
     * 获取团队成员信息<br>
     */
    suspend fun getTeamMember(teamId: Long, userId: String): TeamMemberRes

    /**
     * 通过Token获取当前二维码对应团队的信息<br>
     */
    suspend fun getTeamByToken(token: String): TeamForInviteRes

    /**
     * 加入团队二维码<br>
     */
    suspend fun joinTeamByToken(teamId: Long, inviterId: String, token: String)

    /**
     * 修改审核团队成员接口（已入群）<br>
     */
    suspend fun updateMemberJoinState(teamId: Long, id: Long, state: Int)

    /**
     * 修改团队联系人顺位<br>
     */
    suspend fun updateIndexType(teamId: Long, indexType: Int)

    /**
     * 获取团队IBC密钥<br>
     */
    suspend fun getTeamIbcKey(teamId: Long, version: String): TeamIbcKey

    /**
     * 批量读取团队邀请记录<br>
     */
    suspend fun readInvitations(invitationIds: List<Long>)

    /**
     * 用户续费团队<br>
     */
    suspend fun renewTeam(teamId: Long): TeamExpiration

    /**
     * 用户退出团队<br>
     */
    suspend fun quitTeam(teamId: Long)

    /**
     * 团队管理员删除成员<br>
     */
    suspend fun deleteMembers(teamId: Long, userIds: List<String>)

    /**
     * 添加团队管理员<br>
     */
    suspend fun addTeamAdmin(teamId: Long, userId: String)

    /**
     * 删除多个团队管理员<br>
     */
    suspend fun deleteTeamAdmins(teamId: Long, userIds: List<String>)

    /**
     * 拒绝团队邀请<br>
     */
    suspend fun rejectInvitation(invitationId: Long)

    /**
     * 接受团队邀请<br>
     */
    suspend fun joinTeam(inviteId: Long, teamId: Long)

    /**
     * 转让团队<br>
     */
    suspend fun transferTeam(teamId: Long, userId: String)

}
