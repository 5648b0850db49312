/*
 * Implements the team repository interface by forwarding each call to an injected TeamRepository,
 * with the same arguments in the same order and its result returned as is. No method adds caching,
 * validation, mapping or error handling, so any exception thrown by the wrapped repository,
 * including coroutine cancellation, reaches the caller unchanged. The class keeps no state of its
 * own beyond the wrapped instance, and no method needs calling before another. Because it
 * implements TeamRepository, each abstract member added to that interface needs a matching
 * forwarding override here, or the class will not compile.
 */
package com.renvitro.ime.data.team.domain

import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.entity.TeamExpiration
import com.renvitro.ime.data.team.entity.TeamForInviteRes
import com.renvitro.ime.data.team.entity.TeamIbcKey
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.data.team.entity.TeamInvitationLocalEntity
import com.renvitro.ime.data.team.entity.TeamInviteLink
import com.renvitro.ime.data.team.entity.TeamMember
import com.renvitro.ime.data.team.entity.TeamMemberInvite
import com.renvitro.ime.data.team.entity.TeamMemberInviteReq
import com.renvitro.ime.data.team.entity.TeamPendingMember
import com.renvitro.ime.data.team.entity.TeamRes
import com.renvitro.ime.data.team.repository.TeamRepository
import kotlinx.coroutines.flow.Flow

/**
 * Team UseCase
 * 
 * 封装TeamRepository的UseCase层
 * 
 * 职责：
 * 委托TeamRepository处理所有数据操作
 * 
 */
class TeamUseCase(
    private val teamRepository: TeamRepository
) : TeamRepository {
    
    /**
     * Returns the Team built by the wrapped repository; nothing is kept here, so a later lookup
     * must go back through the repository.
     */
    override suspend fun createTeam(sn: String, name: String): Team {
        return teamRepository.createTeam(sn, name)
    }

    /**
     * Passes both the invitation id and the full Team object, so whatever the repository stores is
     * taken from the caller's Team as given.
     */
    override suspend fun acceptInvitation(invitationId: Long, team: Team) {
        teamRepository.acceptInvitation(invitationId, team)
    }

    /**
     * Returns the repository's own Flow rather than a wrapped one, so its timing, buffering,
     * replay and emission thread are all set by the repository, and each collector subscribes to
     * it directly.
     */
    override fun getAllInvitationsFlow(): Flow<List<TeamInvitation>> {
        return teamRepository.getAllInvitationsFlow()
    }

    override fun getInvitationUnreadCountFlow(): Flow<Int> {
        return teamRepository.getInvitationUnreadCountFlow()
    }

    /**
     * The audit flag reaches the repository unchanged; this layer gives it no default.
     */
    override suspend fun refreshTeamInviteLink(teamId: Long, audit: Boolean): TeamInviteLink {
        return teamRepository.refreshTeamInviteLink(teamId, audit)
    }

    override suspend fun getTeamInviteLink(teamId: Long): TeamInviteLink {
        return teamRepository.getTeamInviteLink(teamId)
    }

    /**
     * The TeamRes is the repository's response, passed back without conversion to a Team.
     */
    override suspend fun syncTeam(teamId: Long): TeamRes {
        return teamRepository.syncTeam(teamId)
    }

    /**
     * A null result, meaning no joined team for that id, is passed back to the caller as null and
     * not turned into an error.
     */
    override suspend fun getJoinedTeam(teamId: Long): Team? {
        return teamRepository.getJoinedTeam(teamId)
    }

    override fun getJoinedTeamFlow(teamId: Long): Flow<Team?> {
        return teamRepository.getJoinedTeamFlow(teamId)
    }

    /**
     * This is the observable form of the existence check below, which answers only once.
     */
    override fun isJoinedTeamExistsFlow(teamId: Long): Flow<Boolean> {
        return teamRepository.isJoinedTeamExistsFlow(teamId)
    }

    override suspend fun isJoinedTeamExists(teamId: Long): Boolean {
        return teamRepository.isJoinedTeamExists(teamId)
    }

    override suspend fun getTeamDefaultGroupId(teamId: Long): String {
        return teamRepository.getTeamDefaultGroupId(teamId)
    }

    override suspend fun getTeamByToken(token: String): TeamForInviteRes {
        return teamRepository.getTeamByToken(token)
    }

    override suspend fun joinTeam(inviteId: Long, teamId: Long) {
        teamRepository.joinTeam(inviteId, teamId)
    }

    /**
     * teamId comes first, then inviterId and token; the last two are both Strings, so swapping
     * them here would still compile, which is why the order must match the interface.
     */
    override suspend fun joinTeamByToken(
        teamId: Long,
        inviterId: String,
        token: String,
        audit: Boolean
    ) {
        teamRepository.joinTeamByToken(teamId, inviterId, token, audit)
    }

    override suspend fun rejectInvitation(invitationId: Long) {
        teamRepository.rejectInvitation(invitationId)
    }

    override suspend fun getTeam(teamId: Long): Team? {
        return teamRepository.getTeam(teamId)
    }

    override suspend fun updateJoinedTeams(teams: List<Team>) {
        teamRepository.updateJoinedTeams(teams)
    }

    override suspend fun syncDepartments(teamId: Long): List<Department> {
        return teamRepository.syncDepartments(teamId)
    }

    /**
     * The unsetDepartmentName string is forwarded untouched; this layer gives it no default.
     */
    override fun getDepartmentsFlow(unsetDepartmentName: String): Flow<DepartmentNode> {
        return teamRepository.getDepartmentsFlow(unsetDepartmentName)
    }

    override fun getDepartmentsFlowWithSync(unsetDepartmentName: String): Flow<DepartmentNode> {
        return teamRepository.getDepartmentsFlowWithSync(unsetDepartmentName)
    }

    override fun getDepartmentTreeFlow(teamId: Long): Flow<DepartmentNode> {
        return teamRepository.getDepartmentTreeFlow(teamId)
    }

    override suspend fun getUserDepartments(userId: String): List<Long> {
        return teamRepository.getUserDepartments(userId)
    }

    /**
     * pid is forwarded as given; no check that the parent department exists or belongs to teamId
     * is made at this layer.
     */
    override suspend fun createDepartment(
        teamId: Long,
        name: String,
        pid: Long
    ): Department {
        return teamRepository.createDepartment(teamId, name, pid)
    }

    override suspend fun updateDepartmentSort(teamId: Long, ids: List<Long>) {
        teamRepository.updateDepartmentSort(teamId, ids)
    }

    override suspend fun deleteDepartments(teamId: Long, ids: List<Long>) {
        teamRepository.deleteDepartments(teamId, ids)
    }

    /**
     * teamId and id are both Long, so their order matters: the department id goes second, with the
     * member ids after it.
     */
    override suspend fun addDepartmentMembers(
        teamId: Long,
        id: Long,
        memberIds: List<String>
    ) {
        teamRepository.addDepartmentMembers(teamId, id, memberIds)
    }

    /**
     * Same argument order as adding members: team id, department id, then member ids.
     */
    override suspend fun deleteDepartmentMembers(
        teamId: Long,
        id: Long,
        memberIds: List<String>
    ) {
        teamRepository.deleteDepartmentMembers(teamId, id, memberIds)
    }

    /**
     * Forwards the visibility flag for one department; the department id is the second Long
     * argument.
     */
    override suspend fun updateDepartmentVisibility(
        teamId: Long,
        id: Long,
        isVisible: Boolean
    ) {
        teamRepository.updateDepartmentVisibility(teamId, id, isVisible)
    }

    override suspend fun updateDepartmentName(teamId: Long, id: Long, name: String) {
        teamRepository.updateDepartmentName(teamId, id, name)
    }

    override suspend fun deleteTeamMembers(teamId: Long, userIds: List<String>) {
        teamRepository.deleteTeamMembers(teamId, userIds)
    }

    override suspend fun closeTeam(teamId: Long) {
        teamRepository.closeTeam(teamId)
    }

    override suspend fun openTeam(teamId: Long) {
        teamRepository.openTeam(teamId)
    }

    override suspend fun cancelInvitation(teamId: Long, phones: List<String>) {
        teamRepository.cancelInvitation(teamId, phones)
    }

    override suspend fun changeTeamName(teamId: Long, teamName: String) {
        teamRepository.changeTeamName(teamId, teamName)
    }

    override suspend fun renewTeam(teamId: Long): TeamExpiration {
        return teamRepository.renewTeam(teamId)
    }

    override suspend fun transferTeam(teamId: Long, userId: String) {
        teamRepository.transferTeam(teamId, userId)
    }

    /**
     * memberType is a raw Int passed without range checking, so an unknown value goes through to
     * the repository.
     */
    override suspend fun getTeamMemberCount(teamId: Long, memberType: Int): Int {
        return teamRepository.getTeamMemberCount(teamId, memberType)
    }

    /**
     * The same raw memberType Int is applied to the whole userIds list in one forwarded call.
     */
    override suspend fun updateTeamMemberType(
        teamId: Long,
        userIds: List<String>,
        memberType: Int
    ) {
        teamRepository.updateTeamMemberType(teamId, userIds, memberType)
    }

    override fun getAllJoinedTeamsFlow(): Flow<List<Team>> {
        return teamRepository.getAllJoinedTeamsFlow()
    }

    override suspend fun getLatestJoinedTeams(): List<Team> {
        return teamRepository.getLatestJoinedTeams()
    }

    override suspend fun syncTeamMembers(teamId: Long) {
        teamRepository.syncTeamMembers(teamId)
    }

    override fun getPendingMembersDistinctByUserFlow(teamId: Long): Flow<List<TeamPendingMember>> {
        return teamRepository.getPendingMembersDistinctByUserFlow(teamId)
    }

    override fun getPendingMemberFlow(id: Long): Flow<TeamPendingMember?> {
        return teamRepository.getPendingMemberFlow(id)
    }

    /**
     * The given department list is handed over as is; this layer does not compare it with stored
     * data first.
     */
    override suspend fun syncToLatestDepartments(departments: List<Department>) {
        teamRepository.syncToLatestDepartments(departments)
    }

    override suspend fun syncPendingMembers(teamId: Long): List<TeamPendingMember> {
        return teamRepository.syncPendingMembers(teamId)
    }

    /**
     * state is an unchecked Int, forwarded with the pending-member id.
     */
    override suspend fun updatePendingMemberState(id: Long, state: Int) {
        teamRepository.updatePendingMemberState(id, state)
    }

    override suspend fun getIndexType(teamId: Long): Int {
        return teamRepository.getIndexType(teamId)
    }

    override suspend fun updateIndexType(teamId: Long, indexType: Int) {
        teamRepository.updateIndexType(teamId, indexType)
    }

    override suspend fun getTeamName(teamId: Long): String? {
        return teamRepository.getTeamName(teamId)
    }

    /**
     * The version string is passed through as given, and the repository's TeamIbcKey is returned
     * unchanged.
     */
    override suspend fun getTeamIbcKey(teamId: Long, version: String): TeamIbcKey {
        return teamRepository.getTeamIbcKey(teamId, version)
    }

    override fun getDepartmentListFlow(teamId: Long): Flow<List<Department>> {
        return teamRepository.getDepartmentListFlow(teamId)
    }

    override fun getPendingMemberUnreadCountFlow(teamId: Long): Flow<Int> {
        return teamRepository.getPendingMemberUnreadCountFlow(teamId)
    }

    override suspend fun deletePendingMember(teamId: Long, id: Long) {
        teamRepository.deletePendingMember(teamId, id)
    }

    /**
     * Takes a Set, so duplicate ids cannot reach the repository through this method.
     */
    override suspend fun markPendingMemberAsDeleted(ids: Set<Long>) {
        teamRepository.markPendingMemberAsDeleted(ids)
    }

    /**
     * This overload takes only a team id and calls the single-argument repository overload.
     */
    override suspend fun markPendingMemberAsRead(teamId: Long) {
        teamRepository.markPendingMemberAsRead(teamId)
    }

    /**
     * This overload adds an id list and calls the matching two-argument repository overload, so
     * the two forms never cross over.
     */
    override suspend fun markPendingMemberAsRead(teamId: Long, ids: List<Long>) {
        teamRepository.markPendingMemberAsRead(teamId, ids)
    }

    override suspend fun updateTeamExpiration(teamId: Long, expiration: Long) {
        teamRepository.updateTeamExpiration(teamId, expiration)
    }

    override suspend fun updateTeamState(teamId: Long, state: Int) {
        teamRepository.updateTeamState(teamId, state)
    }

    override suspend fun updateMemberJoinState(teamId: Long, id: Long, state: Int) {
        teamRepository.updateMemberJoinState(teamId, id, state)
    }

    override suspend fun inviteMembers(teamId: Long, users: List<TeamMemberInviteReq>): List<TeamMemberInvite> {
        return teamRepository.inviteMembers(teamId, users)
    }

    override suspend fun getUnreadPendingMembers(teamId: Long): List<TeamPendingMember> {
        return teamRepository.getUnreadPendingMembers(teamId)
    }

    override suspend fun getInvitedMembers(teamId: Long): List<TeamMember> {
        return teamRepository.getInvitedMembers(teamId)
    }

    /**
     * Forwards the team id with the new pending-member list; any merging with stored members
     * happens in the repository.
     */
    override suspend fun updatePendingMembers(teamId: Long, newMembers: List<TeamPendingMember>) {
        teamRepository.updatePendingMembers(teamId, newMembers)
    }

    /**
     * Returns Unit as the interface declares, so the call is made only for its effect inside the
     * repository.
     */
    override suspend fun getInvitedTeams() {
        teamRepository.getInvitedTeams()
    }

    /**
     * Invitations and teams travel as two separate lists in one call; no pairing between them is
     * checked here.
     */
    override suspend fun updateInvitations(
        invitations: List<TeamInvitationLocalEntity>,
        teams: List<Team>
    ) {
        teamRepository.updateInvitations(invitations, teams)
    }

    override suspend fun addTeamAdmin(teamId: Long, userId: String) {
        teamRepository.addTeamAdmin(teamId, userId)
    }

    override suspend fun deleteTeamAdmins(teamId: Long, userIds: List<String>) {
        teamRepository.deleteTeamAdmins(teamId, userIds)
    }

    override suspend fun readInvitations(invitationIds: List<Long>) {
        teamRepository.readInvitations(invitationIds)
    }

    /**
     * The isMe flag is forwarded with the new owner id; this layer does not work it out from
     * userId.
     */
    override suspend fun updateTeamOwner(teamId: Long, userId: String, isMe: Boolean) {
        teamRepository.updateTeamOwner(teamId, userId, isMe)
    }

    override suspend fun markTeamMembersAsDeleted(teamId: Long, userIds: List<String>) {
        teamRepository.markTeamMembersAsDeleted(teamId, userIds)
    }

    override suspend fun addTeamMemberIfAbsent(teamId: Long, userId: String) {
        teamRepository.addTeamMemberIfAbsent(teamId, userId)
    }

    /**
     * plusCount is not checked for sign or overflow here, so zero or a negative value reaches the
     * repository as given.
     */
    override suspend fun plusTeamMemberCount(teamId: Long, plusCount: Int) {
        teamRepository.plusTeamMemberCount(teamId, plusCount)
    }

    /**
     * minusCount is likewise forwarded unchecked, so a count larger than the stored total is left
     * to the repository to handle.
     */
    override suspend fun minusTeamMemberCount(teamId: Long, minusCount: Int) {
        teamRepository.minusTeamMemberCount(teamId, minusCount)
    }

    override suspend fun deleteInvitationsByTeamId(teamId: Long) {
        teamRepository.deleteInvitationsByTeamId(teamId)
    }

    /**
     * Takes no team id and may return null; both the choice of current team and any null come from
     * the repository.
     */
    override suspend fun getCurrentTeamOwner(): String? {
        return teamRepository.getCurrentTeamOwner()
    }
}
