/*
 * Keeps team data on the server and in the local store in step. Most write operations call the
 * remote source first and then apply the same change locally, so a remote failure throws before
 * anything local is touched. Sync operations fetch remote data, convert it with the toLocal*
 * mappers and replace the local copy. Two in-memory maps, filled by getInvitedTeams and
 * syncPendingMembers, add inviter details to the matching local flows on each emission, so those
 * flows only show inviters after those calls have run. Member inserts from a full sync and from
 * single-member adds share one mutex.
 */
package com.renvitro.ime.data.team.repository

import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.extensions.launchOnFirst
import com.renvitro.ime.data.cross.utils.ControlledRunner
import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.entity.TeamExpiration
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.data.team.entity.TeamInviteLink
import com.renvitro.ime.data.team.entity.TeamMember
import com.renvitro.ime.data.team.entity.TeamPendingMember
import com.renvitro.ime.data.team.entity.TeamRes
import com.renvitro.ime.data.team.entity.TeamGroup
import com.renvitro.ime.data.team.entity.isUnsetDepartment
import com.renvitro.ime.data.team.entity.toInsertableContact
import com.renvitro.ime.data.team.entity.toLocalDepartment
import com.renvitro.ime.data.team.entity.toLocalPendingMember
import com.renvitro.ime.data.team.entity.toLocalTeam
import com.renvitro.ime.data.team.entity.toLocalTeamInvitation
import com.renvitro.ime.data.team.entity.toLocalTeamMember
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import com.renvitro.ime.data.team.local.TeamLocalRepository
import com.renvitro.ime.data.team.remote.TeamRemoteDataSource
import com.renvitro.ime.data.team.remote.TeamRemoteRepository
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserMutablePref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Members of TeamLocalRepository and TeamRemoteRepository that this class does not override are
 * delegated to the injected instances. The explicit data sources are used for everything written
 * here.
 */
class TeamRepositoryImpl(
    teamLocalRepository: TeamLocalRepository,
    teamRemoteRepository: TeamRemoteRepository,
    private val teamLocalDataSource: TeamLocalDataSource,
    private val teamRemoteDataSource: TeamRemoteDataSource,
    private val commonPref: CommonPref,
    private val userPref: UserMutablePref
) : TeamLocalRepository by teamLocalRepository,
    TeamRemoteRepository by teamRemoteRepository,
    TeamRepository {

    /**
     * Used only by syncTeamMembers, which passes its whole body with the team id as the key.
     */
    private val controlledRunner = ControlledRunner<Unit>()

    // messages of one new member decrypted side by side, or a member sync, would each insert the member
    private val memberInsertLock = Mutex()

    // 保存团队邀请人（按团队 id）
    internal val teamInviters = HashMap<Long, TeamMember?>()

    // 保存待审核成员与其邀请人的对应关系
    internal val teamMemberInviters = HashMap<String, String>()

    override suspend fun createTeam(sn: String, name: String): Team {
        // The stored value and the returned value are the same converted Team.
        val team = teamRemoteDataSource.createTeam(sn, name).toLocalTeam()
        teamLocalDataSource.addOrReplaceTeam(team)
        return team
    }

    override suspend fun syncTeam(teamId: Long): TeamRes {
        // Returns the raw server response, while only its converted Team is written locally.
        val res = teamRemoteDataSource.getTeamDetail(teamId)
        val team = res.toLocalTeam()
        teamLocalDataSource.addOrReplaceTeam(team)
        return res
    }

    /**
     * Order matters: the server join must succeed before details are fetched. The local invitation
     * is then accepted with the fresh team, that team becomes current, and its members are synced.
     * If getTeamDetail throws, the server join stands but nothing local changes.
     */
    override suspend fun joinTeam(inviteId: Long, teamId: Long) {
        teamRemoteDataSource.joinTeam(inviteId, teamId)
        val res = teamRemoteDataSource.getTeamDetail(teamId)
        val team = res.toLocalTeam()
        teamLocalDataSource.acceptInvitation(inviteId, team)
        userPref.currentTeamId = teamId
        syncTeamMembers(teamId)
    }

    override suspend fun joinTeamByToken(teamId: Long, inviterId: String, token: String, audit: Boolean) {
        teamRemoteDataSource.joinTeamByToken(teamId, inviterId, token)
        // When audit is true, only the request is sent: invitations stay, the current team is
        // unchanged and no member sync runs.
        if (audit) return
        teamLocalDataSource.deleteInvitationsByTeamId(teamId)
        val res = teamRemoteDataSource.getTeamDetail(teamId)
        val team = res.toLocalTeam()
        teamLocalDataSource.addOrReplaceTeam(team)
        userPref.currentTeamId = teamId
        syncTeamMembers(teamId)
    }

    override suspend fun openTeam(teamId: Long) {
        // 1 marks the team open and 0 marks it closed. The same value goes to the server and to
        // the local row.
        teamRemoteDataSource.changeTeamState(teamId, 1)
        teamLocalDataSource.updateTeamState(teamId, 1)
    }

    override suspend fun closeTeam(teamId: Long) {
        teamRemoteDataSource.changeTeamState(teamId, 0)
        teamLocalDataSource.updateTeamState(teamId, 0)
    }

    override suspend fun renewTeam(teamId: Long): TeamExpiration {
        val expiration = teamRemoteDataSource.renewTeam(teamId)
        // Of the returned expiration object, only its expiration field is stored locally.
        teamLocalDataSource.updateTeamExpiration(teamId, expiration.expiration)
        return expiration
    }

    override suspend fun changeTeamName(teamId: Long, teamName: String) {
        teamRemoteDataSource.changeTeamName(teamId, teamName)
        teamLocalDataSource.changeTeamName(teamId, teamName)
    }

    override suspend fun rejectInvitation(invitationId: Long) {
        teamRemoteDataSource.rejectInvitation(invitationId)
        teamLocalDataSource.deleteInvitation(invitationId)
    }

    override suspend fun readInvitations(invitationIds: List<Long>) {
        teamRemoteDataSource.readInvitations(invitationIds)
        teamLocalDataSource.readInvitations(invitationIds)
    }

    override suspend fun updateIndexType(teamId: Long, indexType: Int) {
        teamRemoteDataSource.updateIndexType(teamId, indexType)
        teamLocalDataSource.updateIndexType(teamId, indexType)
    }

    override suspend fun getLatestJoinedTeams(): List<Team> {
        // An empty list still replaces the joined teams.
        val teams = teamRemoteDataSource.getJoinedTeams()
            .map { it.toLocalTeam() }
        teamLocalDataSource.updateJoinedTeams(teams)
        // Picks the team automatically when exactly one exists and the user has chosen none. For
        // example, teams [42] with isTeamIdSet false sets the current team to 42 and syncs its
        // members.
        if (teams.size == 1 && !userPref.isTeamIdSet) {
            val teamId = teams.first().id
            userPref.currentTeamId = teamId
            syncTeamMembers(teamId)
        }
        // Runs after the auto-pick, so a team just chosen survives. An empty list always resets
        // the current team to 0.
        if (teams.none { it.id == userPref.currentTeamId }) { // 当前团队不存在于团队列表
            userPref.currentTeamId = 0L
        }
        return teams
    }

    override suspend fun getInvitedTeams() {
        val invitedTeams = teamRemoteDataSource.getInvitedTeams()
        // A null response becomes empty lists, so updateInvitations still runs and gets no
        // invitations or teams. Inviters are recorded per team id as a side effect of this
        // mapping, and the entry is null when the invitation has no invitor.
        val invitations = invitedTeams?.map {
            teamInviters[it.team.id] = it.invitor?.toLocalTeamMember(it.team.id)
            it.toLocalTeamInvitation()
        }.orEmpty()
        val newTeams = invitedTeams
            ?.map { it.team.toLocalTeam(false) }
            .orEmpty()
        teamLocalDataSource.updateInvitations(invitations, newTeams)
    }

    override fun getAllInvitationsFlow(): Flow<List<TeamInvitation>> {
        return teamLocalDataSource.getAllInvitationsFlow()
            .map { invitations ->
                invitations.map { it.apply { inviter = teamInviters[team.id] } }
            }
    }

    override suspend fun getCurrentTeamOwner(): String? {
        val teamId = userPref.currentTeamId
        // A current team id of 0 or less means no team is selected, so the result is null without
        // a lookup.
        if (teamId > 0) {
            return teamLocalDataSource.getTeamOwnerUserId(teamId)
        }
        return null
    }

    override suspend fun syncTeamMembers(teamId: Long) {
        controlledRunner.joinPreviousOrRun(teamId) {
            // A failed remote fetch is swallowed and the block returns early, leaving local
            // members, the group and deletion marks untouched.
            val teamMembers = runCatching {
                teamRemoteDataSource.getTeamMembers(teamId).members
            }.getOrNull() ?: return@joinPreviousOrRun

            val toInsert = teamMembers.map { it.toLocalTeamMember(teamId).toInsertableContact() }
            // Ensures the team's group row exists before any member contact is written.
            addTeamGroupFirst(teamId)

            // This snapshot is taken before deletions are marked and is passed to
            // addOrUpdateTeamMembers as the prior state. For example, local {a,b} and remote {b,c}
            // marks a as deleted and hands b and c to the upsert.
            val localMembers = teamLocalDataSource.getRawNoneDeletedTeamMembers(teamId)
            val localUserIds = localMembers.map { m -> m.userId }.toSet()
            val remoteUserIds = toInsert.map { it.userId }.toSet()
            // 本地存在而远端已不存在的成员标记为删除
            teamLocalDataSource.markTeamMembersAsDeleted(teamId, (localUserIds - remoteUserIds).toList())

            // Shares the lock with addTeamMemberIfAbsent, so a single-member insert cannot
            // interleave with this bulk write.
            memberInsertLock.withLock { teamLocalDataSource.addOrUpdateTeamMembers(toInsert, localMembers) }
        }
    }

    private suspend fun addTeamGroupFirst(teamId: Long) {
        // Add-or-ignore makes repeated calls harmless when the group already exists.
        teamLocalDataSource.addOrIgnoreTeamGroup(TeamGroup(teamId))
    }

    override suspend fun syncPendingMembers(teamId: Long): List<TeamPendingMember> {
        // This finds the current user's own member row. If the user is not a member, the result is
        // null, the check below fails, and no remote call is made.
        val team = teamLocalDataSource.getRawNoneDeletedTeamMembers(teamId)
            .find { it.userId == commonPref.userId }
        // 仅团队所有者(1)和管理员(2)可以查看待审核成员
        if (team?.memberType != 1
            && team?.memberType != 2
        ) return emptyList()

        val pendingMembers = teamRemoteDataSource.getPendingMembers(teamId).map {
            // A missing invitor is stored as orEmpty. The pending-members flow replaces
            // inviterName with this value whenever the user id has an entry.
            teamMemberInviters[it.userId] = it.invitor.orEmpty()
            it.toLocalPendingMember(teamId)
        }
        teamLocalDataSource.updatePendingMembers(teamId, pendingMembers)
        return pendingMembers
    }

    override suspend fun getInvitedMembers(teamId: Long): List<TeamMember> {
        // Nothing is cached here. It fetches the whole member response and keeps only its
        // inviteMembers.
        return teamRemoteDataSource.getTeamMembers(teamId).inviteMembers.map { it.toLocalTeamMember(teamId) }
    }

    /**
     * The existence check, the remote fetch and the insert all run inside the lock. A second
     * caller for the same user therefore waits, then finds the member present and returns.
     */
    override suspend fun addTeamMemberIfAbsent(teamId: Long, userId: String): Unit = memberInsertLock.withLock {
        if (teamLocalDataSource.isTeamMemberExists(userId, teamId)) return@withLock
        val member = teamRemoteDataSource.getTeamMember(teamId, userId).toLocalTeamMember(teamId)
        addTeamGroupFirst(teamId)
        teamLocalDataSource.addTeamMember(member.toInsertableContact())
    }

    override suspend fun updateMemberJoinState(teamId: Long, id: Long, state: Int) {
        teamRemoteDataSource.updateMemberJoinState(teamId, id, state)
        teamLocalDataSource.updatePendingMemberState(id, state)
        // Only state 1 triggers a full member sync. Any other state just updates the pending row.
        if (state != 1) return
        syncTeamMembers(teamId)
    }

    override fun getPendingMembersDistinctByUserFlow(teamId: Long): Flow<List<TeamPendingMember>> {
        return teamLocalDataSource.getPendingMembersDistinctByUserFlow(teamId)
            .map { members ->
                members.map { it.apply { inviterName = teamMemberInviters[userId] ?: inviterName } }
            }
    }

    override suspend fun deletePendingMember(teamId: Long, id: Long) {
        teamRemoteDataSource.deletePendingMember(teamId, id)
        teamLocalDataSource.markPendingMemberAsDeleted(setOf(id))
    }

    override suspend fun markPendingMemberAsRead(teamId: Long) {
        // Unread ids come from the local store. When there are none, the method returns without
        // any remote call.
        val ids = teamLocalDataSource.getUnreadPendingMembers(teamId).map { it.id }
        if (ids.isEmpty()) return
        teamRemoteDataSource.readPendingMember(teamId, ids)
        teamLocalDataSource.markPendingMemberAsRead(teamId, ids)
    }

    override suspend fun deleteTeamMembers(teamId: Long, userIds: List<String>) {
        teamRemoteDataSource.deleteMembers(teamId, userIds)
        teamLocalDataSource.markTeamMembersAsDeleted(teamId, userIds)
        // The stored count is lowered by the number of ids passed in.
        teamLocalDataSource.minusTeamMemberCount(teamId, userIds.size)
    }

    override suspend fun addTeamAdmin(teamId: Long, userId: String) {
        teamRemoteDataSource.addTeamAdmin(teamId, userId)
        // Member type 2 is stored on the contacts of the team's contact group, and the group id is
        // derived from the team id by GroupIdConverter.
        teamLocalDataSource.updateContactsMemberType(listOf(userId), GroupIdConverter.contactGroupId(teamId), 2)
    }

    override suspend fun deleteTeamAdmins(teamId: Long, userIds: List<String>) {
        teamRemoteDataSource.deleteTeamAdmins(teamId, userIds)
        // Demoted admins go back to member type 0.
        teamLocalDataSource.updateContactsMemberType(userIds, GroupIdConverter.contactGroupId(teamId), 0)
    }

    override suspend fun transferTeam(teamId: Long, userId: String) {
        teamRemoteDataSource.transferTeam(teamId, userId)
        // The target becomes type 1 and the current user becomes type 0. isOwner tells the local
        // store whether the current user is the new owner.
        teamLocalDataSource.updateTeamMemberType(teamId, listOf(userId), 1)
        teamLocalDataSource.updateTeamMemberType(teamId, listOf(commonPref.userId), 0)
        val isOwner = commonPref.userId == userId
        teamLocalDataSource.updateTeamOwner(teamId, userId, isOwner)
    }

    override suspend fun getTeamInviteLink(teamId: Long): TeamInviteLink {
        val teamName = teamLocalDataSource.getTeamName(teamId).orEmpty()
        // The team name comes from the local store, or an empty string if none is found. It and
        // the team id overwrite those fields on the server's link.
        return teamRemoteDataSource.getTeamInviteLink(teamId).copy(teamId = teamId, teamName = teamName)
    }

    override suspend fun refreshTeamInviteLink(teamId: Long, audit: Boolean): TeamInviteLink {
        val teamName = teamLocalDataSource.getTeamName(teamId).orEmpty()
        return teamRemoteDataSource.refreshTeamInviteLink(teamId, audit).copy(teamId = teamId, teamName = teamName)
    }

    override suspend fun syncDepartments(teamId: Long): List<Department> {
        // The full server list replaces the local departments for the team.
        val departments = teamRemoteDataSource.getAllDepartments(teamId)
            .map { it.toLocalDepartment(teamId) }
        teamLocalDataSource.syncToLatestDepartments(departments)
        return departments
    }

    override fun getDepartmentsFlow(unsetDepartmentName: String): Flow<DepartmentNode> {
        // When the current team id changes, flatMapLatest drops the previous team's tree flow and
        // follows the new one.
        return userPref.currentTeamIdFlow
            .flatMapLatest { teamId -> teamLocalDataSource.getDepartmentTreeFlow(teamId) }
            .map { it.updateUnsetDepartmentName(unsetDepartmentName) }
    }

    override fun getDepartmentsFlowWithSync(unsetDepartmentName: String): Flow<DepartmentNode> {
        return userPref.currentTeamIdFlow
            .launchOnFirst { teamId ->
                if (teamId <= 0) return@launchOnFirst
                val departments = teamRemoteDataSource.getAllDepartments(teamId)
                    .map { it.toLocalDepartment(teamId) }
                teamLocalDataSource.syncToLatestDepartments(departments)
            }
            .flatMapLatest { teamId -> teamLocalDataSource.getDepartmentTreeFlow(teamId) }
            .map { it.updateUnsetDepartmentName(unsetDepartmentName) }
    }

    // Department=null 为根节点
    // 未设置部门的名字可以被自定义
    internal fun DepartmentNode.updateUnsetDepartmentName(unsetDepartmentName: String): DepartmentNode {
        // Must be called on the root node; any other node throws IllegalArgumentException.
        require(department == null)
        val departments = children
        // Only direct children of the root are searched, and only the last unset one is renamed.
        // For example, children [A, Unset, B] gives index 1. With none found, the same node is
        // returned unchanged.
        val lastIndexOfUnset = departments.indexOfLast {
            it.department?.isUnsetDepartment() == true
        }.takeIf { it >= 0 } ?: return this
        return copy(
            children = children.toMutableList().apply {
                val unsetDepartment = departments[lastIndexOfUnset]
                this[lastIndexOfUnset] = unsetDepartment.copy(
                    department = unsetDepartment.department?.copy(
                        name = unsetDepartmentName
                    )
                )
            }
        )
    }

    override suspend fun createDepartment(teamId: Long, name: String, pid: Long): Department {
        // The new department is returned but not written locally, so the local tree changes only
        // after a later sync.
        return teamRemoteDataSource.createDepartment(teamId, name, pid).toLocalDepartment(teamId)
    }

    override suspend fun deleteDepartments(teamId: Long, ids: List<Long>) {
        // The server answers with the full remaining list, which replaces the local departments.
        val latestDepartments = teamRemoteDataSource.deleteDepartments(teamId, ids)
            .map { it.toLocalDepartment(teamId) }
        teamLocalDataSource.syncToLatestDepartments(latestDepartments)
    }

    override suspend fun updateDepartmentName(teamId: Long, id: Long, name: String) {
        teamRemoteDataSource.updateDepartmentName(teamId, id, name)
        // The local update is done by department id alone.
        teamLocalDataSource.updateDepartmentName(id, name)
    }

    override suspend fun updateDepartmentSort(teamId: Long, ids: List<Long>) {
        // The server returns the reordered full list, and it replaces the local departments.
        val latestDepartments = teamRemoteDataSource.updateDepartmentSort(teamId, ids)
            .map { it.toLocalDepartment(teamId) }
        teamLocalDataSource.syncToLatestDepartments(latestDepartments)
    }

    override suspend fun addDepartmentMembers(teamId: Long, id: Long, memberIds: List<String>) {
        // The full list returned after adding members becomes the new local department set.
        val latestDepartments = teamRemoteDataSource.addDepartmentMembers(teamId, id, memberIds)
            .map { it.toLocalDepartment(teamId) }
        teamLocalDataSource.syncToLatestDepartments(latestDepartments)
    }

    override suspend fun deleteDepartmentMembers(
        teamId: Long,
        id: Long,
        memberIds: List<String>
    ) {
        // As with adding members, the full list the server returns replaces the local set.
        val latestDepartments = teamRemoteDataSource.deleteDepartmentMembers(teamId, id, memberIds)
            .map { it.toLocalDepartment(teamId) }
        teamLocalDataSource.syncToLatestDepartments(latestDepartments)
    }

    override suspend fun updateDepartmentVisibility(
        teamId: Long,
        id: Long,
        isVisible: Boolean
    ) {
        teamRemoteDataSource.updateDepartmentVisibility(teamId, id, isVisible)
        // Visibility is set locally by department id only after the remote update succeeds.
        teamLocalDataSource.setDepartmentVisibility(id, isVisible)
    }
}
