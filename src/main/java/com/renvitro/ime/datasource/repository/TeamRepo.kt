package com.renvitro.ime.datasource.repository

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.team.domain.DeleteTeamUseCase
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.datasource.network.entity.Owner
import com.renvitro.ime.datasource.network.entity.TeamForInviteRes
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

/**
 * The team calls of the screens: TeamUseCase's, plus leaving or dropping a team with all that hangs
 * on it (DeleteTeamUseCase), the members as a flow that syncs first, and the invite link and
 * invitation in the screens' own types.
 */
class TeamRepo(
    private val teamUseCase: TeamUseCase,
    private val deleteTeamUseCase: DeleteTeamUseCase,
    private val contactLocalDataSource: ContactLocalDataSource,
) : TeamRepository by teamUseCase {

    val allJoinedTeamsFlow: Flow<List<Team>>
        @JvmName("allJoinedTeamsFlowValue") get() = getAllJoinedTeamsFlow()

    val allInvitationsFlow: Flow<List<TeamInvitation>>
        @JvmName("allInvitationsFlowValue") get() = getAllInvitationsFlow()

    val invitationUnreadCountFlow: Flow<Int>
        @JvmName("invitationUnreadCountFlowValue") get() = getInvitationUnreadCountFlow()

    suspend fun deleteTeam(teamId: Long) = deleteTeamUseCase.deleteTeam(teamId)

    suspend fun quitTeam(teamId: Long) = deleteTeamUseCase.quitTeam(teamId)

    suspend fun dissolveTeam(teamId: Long) = deleteTeamUseCase.dissolveTeam(teamId)

    /** The team's members as stored, synced from the server when collecting starts; a failed sync is logged. */
    fun getAndUpdateTeamMembersFlow(teamId: Long): Flow<List<Contact>> =
        contactLocalDataSource.getContactsFlow(teamId).onStart {
            try {
                syncTeamMembers(teamId)
            } catch (e: Exception) {
                Timber.e(e, "sync team members fail")
            }
        }

    suspend fun getInviteLink(teamId: Long): TeamInviteLink = getTeamInviteLink(teamId).toInviteLink()

    suspend fun refreshInviteLink(teamId: Long, audit: Boolean): TeamInviteLink =
        refreshTeamInviteLink(teamId, audit).toInviteLink()

    suspend fun getTeamByInviteToken(token: String): TeamForInviteRes = with(getTeamByToken(token)) {
        TeamForInviteRes(
            id, groupId, name, shortName, avatar, state, expiration, memberCapacity, memberCount,
            Owner(owner.userId, owner.avatar, owner.nickname, owner.phone), qrCodeExpire, audit
        )
    }

    private fun com.renvitro.ime.data.team.entity.TeamInviteLink.toInviteLink() =
        TeamInviteLink(teamId, teamName, link, expiration, resetTime, audit)
}
