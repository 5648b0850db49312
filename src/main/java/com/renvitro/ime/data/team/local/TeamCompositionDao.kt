/*
 * Declares team-wide operations that touch several tables: owner and member-type changes, member
 * soft-deletes and counts, refreshes of joined teams, invitations and pending members, and
 * department listing, tree and sync. TeamLocalDataSource and TeamLocalRepository both extend it,
 * so the Room-facing and repository-facing interfaces share these exact signatures.
 */
package com.renvitro.ime.data.team.local

import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.entity.TeamInvitationLocalEntity
import com.renvitro.ime.data.team.entity.TeamPendingMember
import kotlinx.coroutines.flow.Flow

interface TeamCompositionDao {
    suspend fun updateTeamOwner(teamId: Long, userId: String, isMe: Boolean)

    suspend fun updateTeamMemberType(teamId: Long, userIds: List<String>, memberType: Int)

    /**
     * Takes a numeric teamId, whereas TeamMemberDao.markTeamMembersAsDeleted takes a groupId
     * string, so TeamLocalDataSource inherits both overloads.
     */
    suspend fun markTeamMembersAsDeleted(teamId: Long, userIds: List<String>)

    suspend fun getTeamMemberCount(teamId: Long, memberType: Int): Int

    suspend fun updateJoinedTeams(teams: List<Team>)

    /**
     * Receives the invitation rows together with their teams in a single call.
     */
    suspend fun updateInvitations(invitations: List<TeamInvitationLocalEntity>, teams: List<Team>)

    suspend fun acceptInvitation(invitationId: Long, team: Team)

    suspend fun updatePendingMembers(
        teamId: Long,
        newMembers: List<TeamPendingMember>
    )

    fun getDepartmentListFlow(teamId: Long): Flow<List<Department>>

    fun getDepartmentTreeFlow(teamId: Long): Flow<DepartmentNode>

    // 同步在线部门数据到本地表
    suspend fun syncToLatestDepartments(departments: List<Department>)

    suspend fun getUserDepartments(userId: String): List<Long>

}
