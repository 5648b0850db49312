/*
 * Serves the app's local team data by forwarding most DAO methods through Kotlin interface
 * delegation to the injected DAOs, and overriding a few of them. The overrides add a per-id
 * team-name cache and convert team ids to contact group ids before calling the member DAO. Other
 * overrides deduplicate or sort Room-style flows, and group multi-step writes into a single
 * databaseTransaction.withTransaction so they commit or roll back together. teamNameCache is
 * shared by getTeamName, changeTeamName and deleteTeam. Department writes either take a team id
 * directly or, for an empty sync, fall back to userPref.currentTeamId.
 */
package com.renvitro.ime.data.team.local

import androidx.collection.LongSparseArray
import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contact.InsertableGroup
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.DepartmentAssociationEntity
import com.renvitro.ime.data.team.entity.DepartmentLocalEntity
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.entity.TeamInvitationLocalEntity
import com.renvitro.ime.data.team.entity.TeamPendingMember
import com.renvitro.ime.data.team.entity.buildDepartmentTree
import com.renvitro.ime.data.team.entity.toInsertableDepartment
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// TeamLocalDataSource 实现，各 Dao 接口委托给对应的 dao
internal class TeamLocalDataSourceImpl(
    private val userPref: UserPref,
    private val teamDao: TeamDao,
    private val teamMemberDao: TeamMemberDao,
    private val teamMemberInsertDao: TeamMemberInsertDao,
    private val teamInvitationDao: TeamInvitationDao,
    private val teamPendingMemberDao: TeamPendingMemberDao,
    private val departmentDao: DepartmentDao,
    private val databaseTransaction: DatabaseTransaction,
) : TeamDao by teamDao,
    TeamMemberDao by teamMemberDao,
    TeamMemberInsertDao by teamMemberInsertDao,
    TeamInvitationDao by teamInvitationDao,
    TeamPendingMemberDao by teamPendingMemberDao,
    DepartmentDao by departmentDao,
    TeamLocalDataSource,
    TeamLocalRepository {

    /**
     * Maps team id to name. LongSparseArray is not thread-safe, and these suspend functions may
     * resume on different threads, so every access synchronizes on the array itself.
     */
    private val teamNameCache = LongSparseArray<String>()

    // region TeamDao
    override suspend fun getTeamName(teamId: Long): String? {
        // 空值不处理缓存
        if (teamId == 0L) return null
        // The lock covers only the lookup, because a suspending DAO call cannot run inside a
        // synchronized block. Two concurrent misses may both query the DAO and both store the same
        // name.
        val cached = synchronized(teamNameCache) { teamNameCache.get(teamId) }
        if (cached != null) {
            return cached
        }
        // A null name is not cached, so an unknown team id hits the DAO on every call.
        val teamName = teamDao.getTeamName(teamId) ?: return null
        synchronized(teamNameCache) { teamNameCache.put(teamId, teamName) }
        return teamName
    }

    /**
     * The DAO write comes first, so if it throws, the cache keeps the previous name.
     */
    override suspend fun changeTeamName(teamId: Long, teamName: String) {
        teamDao.changeTeamName(teamId, teamName)
        synchronized(teamNameCache) { teamNameCache.put(teamId, teamName) }
    }
    // endregion

    // region TeamMemberDao
    override suspend fun getRawNoneDeletedTeamMembers(teamId: Long): List<InsertableContact> {
        // Member rows are keyed by contact group id, so the team id is converted with
        // GroupIdConverter.contactGroupId before each member query.
        return teamMemberDao.getNoneDeletedTeamMembers(GroupIdConverter.contactGroupId(teamId))
    }

    override suspend fun getTeamMemberCount(teamId: Long, memberType: Int): Int {
        return teamMemberDao.getTeamMemberCount(GroupIdConverter.contactGroupId(teamId), memberType)
    }
    // endregion

    override fun getJoinedTeamFlow(teamId: Long): Flow<Team?> {
        // Suppresses re-emission when a database change leaves this team equal by equals() to the
        // last value.
        return teamDao.getJoinedTeamFlow(teamId).distinctUntilChanged()
    }

    override fun getAllJoinedTeamsFlow(): Flow<List<Team>> {
        // 按成员类型排序：1、2、0，其余类型排在最后
        return teamDao.getAllJoinedTeamsFlow()
            .map {
                // sortedBy is stable, so teams of the same rank keep the DAO's order. For example,
                // member types [0, 2, 1, 5] map to ranks [2, 1, 0, 3] and come out ordered 1, 2,
                // 0, 5.
                it.sortedBy { team ->
                    when (team.memberType) {
                        1 -> 0
                        2 -> 1
                        0 -> 2
                        else -> 3
                    }
                }
            }
            .distinctUntilChanged()
    }

    /**
     * The clear and the insert commit together. A failure rolls back to the previous joined list
     * instead of leaving it empty.
     */
    override suspend fun updateJoinedTeams(teams: List<Team>) {
        databaseTransaction.withTransaction {
            teamDao.clearJoinedTeams()
            teamDao.addOrReplaceTeams(teams)
        }
    }

    override suspend fun updateTeamOwner(teamId: Long, userId: String, isMe: Boolean) {
        databaseTransaction.withTransaction {
            val groupId = GroupIdConverter.contactGroupId(teamId)
            // If the member row is missing, the new owner gets null avatar and phone and an empty
            // shown name, but the userId is still set.
            val ownerMember = teamMemberDao.getTeamMember(userId, groupId)
            val newOwner = Team.Owner(
                userId,
                ownerMember?.avatar,
                ownerMember?.shownName ?: "",
                ownerMember?.phone,
            )
            // return@withTransaction leaves only the lambda. With no stored team, neither the team
            // row nor the group owner is written.
            val oldTeam = teamDao.getTeam(teamId) ?: return@withTransaction
            val updatedTeam = oldTeam.copy(owner = newOwner)
            teamDao.addOrReplaceTeam(updatedTeam)
            // isMe is stored as 1 or 0.
            teamDao.updateGroupOwner(updatedTeam.groupId, userId, if (isMe) 1 else 0)
        }
    }

    override suspend fun updateTeamMemberType(teamId: Long, userIds: List<String>, memberType: Int) {
        teamMemberDao.updateContactsMemberType(userIds, GroupIdConverter.contactGroupId(teamId), memberType)
    }

    /**
     * Invitations are replaced wholesale, while teams are only added or replaced, so existing
     * joined teams are not cleared here.
     */
    override suspend fun updateInvitations(invitations: List<TeamInvitationLocalEntity>, teams: List<Team>) {
        databaseTransaction.withTransaction {
            teamInvitationDao.clearInvitations()
            teamInvitationDao.addOrUpdateInvitations(invitations)
            teamDao.addOrReplaceTeams(teams)
        }
    }

    override suspend fun deleteInvitation(invitationId: Long) {
        databaseTransaction.withTransaction {
            // The invitation is read before deletion to learn its team id. The delete still runs
            // when the invitation is absent.
            val invitation = teamInvitationDao.getInvitation(invitationId)
            teamInvitationDao.deleteInvitation(invitationId)
            if (invitation == null) return@withTransaction
            // Passes the removed invitation's team id to teamDao.deleteTeamIfNotJoined.
            teamDao.deleteTeamIfNotJoined(invitation.teamId)
        }
    }

    override suspend fun acceptInvitation(invitationId: Long, team: Team) {
        databaseTransaction.withTransaction {
            teamInvitationDao.deleteInvitation(invitationId)
            teamDao.addOrReplaceTeam(team)
        }
    }

    override suspend fun updatePendingMembers(teamId: Long, newMembers: List<TeamPendingMember>) {
        // The old snapshot is read before the transaction. For example, old ids {1,2,3} and new
        // ids {2,3,4} give mustDeletedIds {1}, and then 2, 3 and 4 are upserted.
        val oldMembers = teamPendingMemberDao.getPendingMembers(teamId)
        val oldIds = oldMembers.map { it.id }.toSet()
        val newIds = newMembers.map { it.id }.toSet()
        // newMembers 不携带is_deleted信息，需要自己计算剔除
        val mustDeletedIds = oldIds - newIds
        // 保证顺序
        databaseTransaction.withTransaction {
            teamPendingMemberDao.markPendingMemberAsDeleted(mustDeletedIds)
            teamPendingMemberDao.addOrReplacePendingMembers(newMembers)
        }
    }

    override suspend fun markTeamMembersAsDeleted(teamId: Long, userIds: List<String>) {
        // Skips the DAO call for an empty id list.
        if (userIds.isEmpty()) return
        teamMemberDao.markTeamMembersAsDeleted(GroupIdConverter.contactGroupId(teamId), userIds)
    }

    override suspend fun deleteTeam(teamId: Long) {
        // 删除团队及其内部、外部群成员
        teamDao.deleteTeam(teamId)
        synchronized(teamNameCache) { teamNameCache.remove(teamId) }
        // Both the inner group (contactGroupId) and the outer group (outerContactGroupId) derived
        // from the team id are removed.
        teamMemberDao.deleteGroupMembers(GroupIdConverter.contactGroupId(teamId))
        teamMemberDao.deleteGroupMembers(GroupIdConverter.outerContactGroupId(teamId))
    }

    override suspend fun syncToLatestDepartments(departments: List<Department>) {
        // 列表为空时清空当前团队的部门
        if (departments.isEmpty()) {
            // An empty list carries no team id, so the current team from userPref is cleared
            // instead.
            departmentDao.deleteDepartments(userPref.currentTeamId)
            return
        }
        // 所有部门必须属于同一团队
        val teamId = departments.first().teamId
        // Throws IllegalArgumentException before any write if the departments span more than one
        // team.
        require(departments.all { it.teamId == teamId })
        databaseTransaction.withTransaction {
            // 去旧存新
            departmentDao.deleteDepartments(teamId)
            // Each toInsertableDepartment pair holds a department entity in first and its user
            // associations in second. The associations of all departments are flattened into a
            // single insert.
            val insertableDepartments = departments.map { it.toInsertableDepartment() }
            departmentDao.addDepartments(insertableDepartments.map { it.first })
            departmentDao.addDepartmentUsers(insertableDepartments.flatMap { it.second })
        }
    }

    /**
     * The tree is rebuilt on every emission of the department list. No distinctUntilChanged is
     * applied, so an unchanged list still yields a new tree.
     */
    override fun getDepartmentTreeFlow(teamId: Long): Flow<DepartmentNode> {
        return departmentDao.getDepartmentsFlow(teamId)
            .map { departments ->
                val tree = departments.buildDepartmentTree()
                return@map tree
            }
    }

    /**
     * Returns the same DAO flow as getDepartmentsFlow, without tree building.
     */
    override fun getDepartmentListFlow(teamId: Long): Flow<List<Department>> {
        return departmentDao.getDepartmentsFlow(teamId)
    }

    // region DepartmentDao
    override suspend fun addDepartmentUsers(departmentUsers: List<DepartmentAssociationEntity>) =
        departmentDao.addDepartmentUsers(departmentUsers)

    /**
     * These explicit overrides forward unchanged to the DAO that delegation would also use.
     */
    override suspend fun addDepartments(departments: List<DepartmentLocalEntity>) =
        departmentDao.addDepartments(departments)
    // endregion


    // region TeamMemberInsertDao
    override suspend fun addOrIgnoreTeamGroup(group: InsertableGroup) =
        teamMemberInsertDao.addOrIgnoreTeamGroup(group)

    /**
     * members and oldMembers are passed through as given. Any comparison between them happens
     * inside teamMemberInsertDao.
     */
    override suspend fun addOrUpdateTeamMembers(
        members: List<InsertableContact>,
        oldMembers: List<InsertableContact>,
    ) = teamMemberInsertDao.addOrUpdateTeamMembers(members, oldMembers)

    override suspend fun addTeamMember(member: InsertableContact) =
        teamMemberInsertDao.addTeamMember(member)

    override suspend fun upsertTeamMembers(members: List<InsertableContact>) =
        teamMemberInsertDao.upsertTeamMembers(members)
    // endregion

    // region TeamPendingMemberDao
    override suspend fun addOrReplacePendingMembers(member: List<TeamPendingMember>) =
        teamPendingMemberDao.addOrReplacePendingMembers(member)
    // endregion

    // region DepartmentDao
    override suspend fun deleteDepartments(teamId: Long) =
        departmentDao.deleteDepartments(teamId)

    /**
     * Returns a non-null Long, whatever the DAO yields for an unknown id.
     */
    override suspend fun getDepartmentPid(id: Long): Long =
        departmentDao.getDepartmentPid(id)

    override suspend fun setDepartmentPid(id: Long, pid: Long, level: Int) =
        departmentDao.setDepartmentPid(id, pid, level)

    /**
     * Boolean overload. The Int overload below forwards a raw flag to the DAO instead.
     */
    override suspend fun setDepartmentVisibility(id: Long, isVisible: Boolean) {
        departmentDao.setDepartmentVisibility(id, isVisible)
    }

    override suspend fun setDepartmentVisibility(id: Long, flag: Int) {
        departmentDao.setDepartmentVisibility(id, flag)
    }

    /**
     * Returns the department ids linked to this user, as given by the DAO.
     */
    override suspend fun getUserDepartments(userId: String): List<Long> {
        return departmentDao.getUserDepartments(userId)
    }

    override suspend fun updateDepartmentName(id: Long, name: String) {
        departmentDao.updateDepartmentName(id, name)
    }

    override suspend fun getDepartments(teamId: Long): List<Department> {
        return departmentDao.getDepartments(teamId)
    }

    override fun getDepartmentsFlow(teamId: Long): Flow<List<Department>> {
        return departmentDao.getDepartmentsFlow(teamId)
    }

    /**
     * Nullable, so callers must handle an unknown department id.
     */
    override suspend fun getDepartmentName(id: Long): String? {
        return departmentDao.getDepartmentName(id)
    }
    // endregion
}
