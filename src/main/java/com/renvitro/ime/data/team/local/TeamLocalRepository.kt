/*
 * Declares the repository-facing view of local team data. It extends TeamCompositionDao and
 * re-declares selected signatures of TeamDao, TeamInvitationDao and TeamPendingMemberDao, grouped
 * into joined teams, invitations, pending members and index type. Flow members are for observing
 * data and suspend members for one-shot reads.
 */
package com.renvitro.ime.data.team.local

import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.data.team.entity.TeamPendingMember
import kotlinx.coroutines.flow.Flow

interface TeamLocalRepository : TeamCompositionDao {

    // ------------ 加入的团队区 -----------

    fun isJoinedTeamExistsFlow(teamId: Long): Flow<Boolean>
    suspend fun isJoinedTeamExists(teamId: Long): Boolean

    fun getJoinedTeamFlow(teamId: Long): Flow<Team?>
    /**
     * getTeam is declared nullable here, while TeamDao.getTeam declares a non-null Team.
     */
    suspend fun getJoinedTeam(teamId: Long): Team?
    suspend fun getTeam(teamId: Long): Team?
    suspend fun getTeamName(teamId: Long): String?
    suspend fun getTeamDefaultGroupId(teamId: Long): String

    fun getAllJoinedTeamsFlow(): Flow<List<Team>>

    suspend fun changeTeamName(teamId: Long, teamName: String)

    suspend fun updateTeamState(teamId: Long, state: Int)

    suspend fun updateTeamExpiration(teamId: Long, expiration: Long)

    suspend fun plusTeamMemberCount(teamId: Long, plusCount: Int)

    suspend fun minusTeamMemberCount(teamId: Long, minusCount: Int)

    // --------------- 团队请求区 ---------------

    fun getAllInvitationsFlow(): Flow<List<TeamInvitation>>

    /**
     * This is the only invitation delete exposed here, with no per-id delete and no clear-all.
     */
    suspend fun deleteInvitationsByTeamId(teamId: Long)

    fun getInvitationUnreadCountFlow(): Flow<Int>

    suspend fun readInvitations(invitationIds: List<Long>)

    // --------------- 入群申请区 ---------------

    fun getPendingMemberFlow(id: Long): Flow<TeamPendingMember?>
    /**
     * Marking pending members read is scoped by teamId, while markPendingMemberAsDeleted takes a
     * Set of ids with no team.
     */
    suspend fun markPendingMemberAsRead(teamId: Long, ids: List<Long>)
    suspend fun getUnreadPendingMembers(teamId: Long): List<TeamPendingMember>
    suspend fun updatePendingMemberState(id: Long, state: Int)
    suspend fun markPendingMemberAsDeleted(ids: Set<Long>)
    /**
     * These pending-member Flows are per team, whereas getPendingMemberFlow looks up a single
     * request by its id.
     */
    fun getPendingMembersDistinctByUserFlow(teamId: Long): Flow<List<TeamPendingMember>>
    fun getPendingMemberUnreadCountFlow(teamId: Long): Flow<Int>

    // --------------- 人员、部门本地表 ---------------

    suspend fun updateIndexType(teamId: Long, indexType: Int)
    /**
     * Reads the same indexType column that updateIndexType writes.
     */
    suspend fun getIndexType(teamId: Long): Int
}
