/*
 * Declares the team data contract: syncing and creating teams, building department trees, and
 * managing members, applicants, invitations, invite links, admins and the team lifecycle. Almost
 * every operation is a suspend function that returns its result once, or returns nothing for plain
 * updates. The two department-tree methods are the only ones that return a Flow, so callers
 * collect them to get a DepartmentNode tree. Most operations are keyed by a Long teamId, while
 * members and admins are named by String user ids.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.entity.TeamExpiration
import com.renvitro.ime.data.team.entity.TeamInviteLink
import com.renvitro.ime.data.team.entity.TeamMember
import com.renvitro.ime.data.team.entity.TeamPendingMember
import com.renvitro.ime.data.team.entity.TeamRes
import com.renvitro.ime.data.team.local.TeamLocalRepository
import com.renvitro.ime.data.team.remote.TeamRemoteRepository
import kotlinx.coroutines.flow.Flow

/**
 * Extends both TeamLocalRepository and TeamRemoteRepository, so one implementation must provide
 * the local and remote members as well as the ones below, and callers can reach all of them
 * through this single type. Both tree flows take the label for the unset department from the
 * caller, so this contract holds no display text of its own.
 */
interface TeamRepository : TeamLocalRepository, TeamRemoteRepository {
    /**
     * 从远程同步指定公司所有部门数据
     */
    suspend fun syncDepartments(teamId: Long): List<Department>

    /**
     * 获取指定公司的所有部门树
     */
    fun getDepartmentsFlow(unsetDepartmentName: String): Flow<DepartmentNode>

    /**
     * 从网络获取指定公司的所有部门树
     */
    fun getDepartmentsFlowWithSync(unsetDepartmentName: String): Flow<DepartmentNode>

    /**
     * 同步团队成员
     */
    suspend fun syncTeamMembers(teamId: Long)

    /**
     * It is the only creator here that takes no teamId, and it returns the new Team, whereas
     * createDepartment needs an existing teamId and a parent id.
     */
    suspend fun createTeam(sn: String, name: String): Team

    /**
     * 在指定团队下创建一个新部门
     */
    suspend fun createDepartment(teamId: Long, name: String, pid: Long): Department

    /**
     * 加入团队
     */
    suspend fun joinTeam(inviteId: Long, teamId: Long)

    /**
     * It takes no team or user id, so which teams count as joined, and which are the latest, is
     * decided entirely by the implementation.
     */
    suspend fun getLatestJoinedTeams(): List<Team>

    /**
     * 同步待加入指定团队的申请人
     */
    suspend fun syncPendingMembers(teamId: Long): List<TeamPendingMember>

    /**
     * 通过邀请链接加入某个团队
     */
    suspend fun joinTeamByToken(teamId: Long, inviterId: String, token: String, audit: Boolean)

    /**
     * 拒绝团队邀请消息
     */
    suspend fun rejectInvitation(invitationId: Long)

    /**
     * 获取指定团队的受邀成员
     */
    suspend fun getInvitedMembers(teamId: Long): List<TeamMember>

    /**
     * 向部门中批量添加成员
     */
    suspend fun addDepartmentMembers(teamId: Long, id: Long, memberIds: List<String>)

    /**
     * 从部门中删除指定成员
     */
    suspend fun deleteDepartmentMembers(teamId: Long, id: Long, memberIds: List<String>)

    /**
     * 修改指定部门的名称
     */
    suspend fun updateDepartmentName(teamId: Long, id: Long, name: String)

    /**
     * 修改指定部门的可见性
     */
    suspend fun updateDepartmentVisibility(teamId: Long, id: Long, isVisible: Boolean)

    /**
     * 修改指定部门的排序
     */
    suspend fun updateDepartmentSort(teamId: Long, ids: List<Long>)

    /**
     * 删除部门
     */
    suspend fun deleteDepartments(teamId: Long, ids: List<Long>)

    /**
     * 转移团队
     */
    suspend fun transferTeam(teamId: Long, userId: String)

    /**
     * 刷新团队邀请链接
     */
    suspend fun refreshTeamInviteLink(teamId: Long, audit: Boolean): TeamInviteLink

    /**
     * 续费团队
     */
    suspend fun renewTeam(teamId: Long): TeamExpiration

    /**
     * 关闭团队
     */
    suspend fun closeTeam(teamId: Long)

    /**
     * 开启团队
     */
    suspend fun openTeam(teamId: Long)

    /**
     * 获取团队邀请链接
     */
    suspend fun getTeamInviteLink(teamId: Long): TeamInviteLink

    /**
     * 获取当前团队的所有人
     */
    suspend fun getCurrentTeamOwner(): String?

    /**
     * 同步指定团队信息
     */
    suspend fun syncTeam(teamId: Long): TeamRes

    /**
     * 将待加入指定团队的申请人标记为已读
     */
    suspend fun markPendingMemberAsRead(teamId: Long)

    /**
     * 获取受邀加入的团队
     */
    suspend fun getInvitedTeams()

    /**
     * 更新成员加入状态
     */
    suspend fun updateMemberJoinState(teamId: Long, id: Long, state: Int)

    /**
     * 添加团队管理员
     */
    suspend fun addTeamAdmin(teamId: Long, userId: String)

    /**
     * 删除团队管理员
     */
    suspend fun deleteTeamAdmins(teamId: Long, userIds: List<String>)

    /**
     * 成员不在团队中时将其添加到团队
     */
    suspend fun addTeamMemberIfAbsent(teamId: Long, userId: String)

    /**
     * 删除团队成员
     */
    suspend fun deleteTeamMembers(teamId: Long, userIds: List<String>)

    /**
     * 删除待加入指定团队的申请人
     */
    suspend fun deletePendingMember(teamId: Long, id: Long)
}
