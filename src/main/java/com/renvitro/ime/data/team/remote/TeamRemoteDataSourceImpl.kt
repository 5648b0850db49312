/*
 * Turns each team operation into a single call on the team API and returns the payload, or only
 * checks the status for calls with no result. Operations of TeamDepartmentRemoteDataSource are
 * delegated to a TeamDepartmentRemoteDataSourceImpl built from the department API. The class holds
 * nothing but the two APIs, so its methods have no required order. Every call that returns nothing
 * calls checkResponseCode on the response. getJoinedTeams and getInvitedTeams also call
 * checkResponseCode and then read data, while every other call that returns a value reads
 * responseData.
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
 * 团队接口
 * @property teamRemoteApi TeamRemoteApi
 * @property teamDepartmentApi TeamDepartmentApi
 */
internal class TeamRemoteDataSourceImpl(
    private val teamRemoteApi: TeamRemoteApi,
    private val teamDepartmentApi: TeamDepartmentApi,
) : TeamRemoteDataSource,
    TeamRemoteRepository,
    TeamDepartmentRemoteDataSource by TeamDepartmentRemoteDataSourceImpl(teamDepartmentApi) {


    /**
     * The status check runs first, and only after it returns is the list read from data and
     * returned.
     */
    override suspend fun getJoinedTeams(): List<TeamRes> {
        val response = teamRemoteApi.getJoinedTeams()
        response.checkResponseCode()
        return response.data
    }

    /**
     * Reads responseData directly instead of checking the code and then reading data as
     * getJoinedTeams does.
     */
    override suspend fun getTeamDetail(teamId: Long): TeamRes {
        val response = teamRemoteApi.getTeam(teamId)
        return response.responseData
    }


    /**
     * Follows the same check-then-data steps as getJoinedTeams, returning the pending invitations
     * to the current user.
     */
    override suspend fun getInvitedTeams(): List<TeamInvitationRes> {
        val response = teamRemoteApi.getInvitedTeams()
        response.checkResponseCode()
        return response.data
    }

    /**
     * The member list comes from the team contacts endpoint, not from a members endpoint.
     */
    override suspend fun getTeamMembers(teamId: Long): TeamContactRes {
        val response = teamRemoteApi.getTeamContacts(teamId)
        return response.responseData
    }

    /**
     * The API takes the team id first and the invite id second, the reverse of this method's
     * parameters, so changing either order would send each id in the other's place.
     */
    override suspend fun joinTeam(inviteId: Long, teamId: Long) {
        val response = teamRemoteApi.joinTeam(teamId, inviteId)
        response.checkResponseCode()
    }

    override suspend fun quitTeam(teamId: Long) {
        val response = teamRemoteApi.quitTeam(teamId)
        response.checkResponseCode()
    }

    /**
     * The whole request list goes out in one call, and the per-user invite results come back
     * together as a list.
     */
    override suspend fun inviteMembers(
        teamId: Long,
        users: List<TeamMemberInviteReq>
    ): List<TeamMemberInvite> {
        val response = teamRemoteApi.inviteMembers(teamId, users)
        return response.responseData
    }

    /**
     * Invitations are cancelled by phone number, while deleteMembers and deleteTeamAdmins identify
     * people by user id.
     */
    override suspend fun cancelInvitation(teamId: Long, phones: List<String>) {
        val response = teamRemoteApi.cancelInvitation(teamId, phones)
        response.checkResponseCode()
    }

    override suspend fun deleteMembers(teamId: Long, userIds: List<String>) {
        val response = teamRemoteApi.deleteMembers(teamId, userIds)
        response.checkResponseCode()
    }

    /**
     * One user id is sent per call here, while deleteTeamAdmins accepts a list.
     */
    override suspend fun addTeamAdmin(teamId: Long, userId: String) {
        val response = teamRemoteApi.addAdmin(teamId, userId)
        response.checkResponseCode()
    }

    override suspend fun deleteTeamAdmins(teamId: Long, userIds: List<String>) {
        val response = teamRemoteApi.deleteAdmins(teamId, userIds)
        response.checkResponseCode()
    }

    /**
     * The state number goes to the API unchanged, with no range check here.
     */
    override suspend fun changeTeamState(teamId: Long, state: Int) {
        val response = teamRemoteApi.changeTeamState(teamId, state)
        response.checkResponseCode()
    }

    /**
     * The renewal reply is returned as the team's TeamExpiration payload.
     */
    override suspend fun renewTeam(teamId: Long): TeamExpiration {
        val response = teamRemoteApi.renewTeam(teamId)
        return response.responseData
    }

    override suspend fun rejectInvitation(invitationId: Long) {
        val response = teamRemoteApi.rejectInvitation(invitationId)
        response.checkResponseCode()
    }

    /**
     * All ids are marked as read in a single request, not one request per invitation.
     */
    override suspend fun readInvitations(invitationIds: List<Long>) {
        val response = teamRemoteApi.readInvitations(invitationIds)
        response.checkResponseCode()
    }

    override suspend fun getTeamInviteLink(teamId: Long): TeamInviteLink {
        // This shares the endpoint with refreshTeamInviteLink but passes false and leaves the
        // audit argument out.
        return teamRemoteApi.getTeamInviteLink(teamId, false).responseData
    }

    override suspend fun refreshTeamInviteLink(teamId: Long, audit: Boolean): TeamInviteLink {
        // The only differences from getTeamInviteLink are the true flag and the forwarded audit
        // value.
        return teamRemoteApi.getTeamInviteLink(teamId, true, audit).responseData
    }

    /**
     * Looks up the team an invite token points to, returning its invite-facing view.
     */
    override suspend fun getTeamByToken(token: String): TeamForInviteRes {
        return teamRemoteApi.getTeamByToken(token).responseData
    }

    override suspend fun joinTeamByToken(teamId: Long, inviterId: String, token: String) {
        val response = teamRemoteApi.joinTeamByToken(inviterId, token)
        response.checkResponseCode()
    }

    /**
     * Only the status is checked, and nothing about the dissolved team is returned.
     */
    override suspend fun dissolveTeam(teamId: Long) {
        val response = teamRemoteApi.dissolveTeam(teamId)
        response.checkResponseCode()
    }

    /**
     * The team id and the receiving user id are passed to the API in that order.
     */
    override suspend fun transferTeam(teamId: Long, userId: String) {
        val response = teamRemoteApi.transferTeam(teamId, userId)
        response.checkResponseCode()
    }

    override suspend fun createTeam(sn: String, name: String): TeamRes {
        // The created team comes back as is.
        return teamRemoteApi.createTeam(sn, name).responseData
    }

    /**
     * Asks the member-info endpoint for a single user within the given team.
     */
    override suspend fun getTeamMember(teamId: Long, userId: String): TeamMemberRes {
        return teamRemoteApi.getTeamMemberInfo(teamId, userId).responseData
    }

    override suspend fun changeTeamName(teamId: Long, teamName: String) {
        val response = teamRemoteApi.changeTeamName(teamId, teamName)
        response.checkResponseCode()
    }

    /**
     * The index type number is forwarded as is, with no check on its value.
     */
    override suspend fun updateIndexType(teamId: Long, indexType: Int) {
        val response = teamRemoteApi.updateIndexType(teamId, indexType)
        response.checkResponseCode()
    }

    /**
     * The version string goes to the API unchanged.
     */
    override suspend fun getTeamIbcKey(teamId: Long, version: String): TeamIbcKey {
        return teamRemoteApi.getTeamIbcKey(teamId, version).responseData
    }

    /**
     * Returns the team's pending join requests from responseData.
     */
    override suspend fun getPendingMembers(teamId: Long): List<TeamPendingMemberRes> {
        return teamRemoteApi.getPendingMembers(teamId).responseData
    }

    /**
     * The team id, entry id and new state reach the API in the same order as the parameters.
     */
    override suspend fun updateMemberJoinState(teamId: Long, id: Long, state: Int) {
        val response = teamRemoteApi.updateMemberJoinState(teamId, id, state)
        response.checkResponseCode()
    }

    override suspend fun deletePendingMember(teamId: Long, id: Long) {
        val response = teamRemoteApi.deletePendingMember(teamId, id)
        response.checkResponseCode()
    }

    /**
     * Every id in the list is sent in one request for the given team.
     */
    override suspend fun readPendingMember(teamId: Long, ids: List<Long>) {
        val response = teamRemoteApi.readPendingMember(teamId, ids)
        response.checkResponseCode()
    }

}
