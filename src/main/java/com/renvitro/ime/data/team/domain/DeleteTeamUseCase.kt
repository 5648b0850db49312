/*
 * Removes a team on the server and then from the device, wiping its local groups, crypto tasks,
 * contacts and chat records. Both entry points call the server first and reach deleteTeam only if
 * that call returns. deleteTeam resets the current-team preference when it matched, even if local
 * cleanup failed.
 */
package com.renvitro.ime.data.team.domain

import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSource
import com.renvitro.ime.data.contactable.local.ContactableLocalDataSource
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalDataSource
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import com.renvitro.ime.data.team.remote.TeamRemoteDataSource
import com.renvitro.ime.persistent.map.UserMutablePref
import timber.log.Timber

/**
 * Tasks:
 *  1. delete team
 *  2. delete group and groupMember related with team
 *  3. delete crypto task in team
 *  4. delete contactable related with team
 * */
class DeleteTeamUseCase(
    private val userPref: UserMutablePref,
    private val teamRemoteDataSource: TeamRemoteDataSource,
    private val teamLocalDataSource: TeamLocalDataSource,
    private val groupLocalDataSource: GroupLocalDataSource,
    private val cryptoTaskLocalDataSource: CryptoTaskLocalDataSource,
    private val chatRecordLocalDataSource: ChatRecordLocalDataSource,
    private val contactableLocalDataSource: ContactableLocalDataSource
) {
    suspend fun dissolveTeam(teamId: Long) {
        // If the server call throws, local data stays intact and the exception reaches the caller.
        teamRemoteDataSource.dissolveTeam(teamId)
        deleteTeam(teamId)
    }

    suspend fun quitTeam(teamId: Long) {
        teamRemoteDataSource.quitTeam(teamId)
        deleteTeam(teamId)
    }

    suspend fun deleteTeam(teamId: Long) {
        try {
            // Non-positive ids skip the local deletes, but the finally block still runs: with
            // teamId 0 and currentTeamId 0, the selected contact is still cleared.
            if (teamId > 0) {
                try {
                    teamLocalDataSource.deleteTeam(teamId)
                    groupLocalDataSource.deleteGroupMemberInTeam(teamId)
                    groupLocalDataSource.deleteGroupInTeam(teamId)
                    cryptoTaskLocalDataSource.cancelAllTaskInTeam(teamId)
                    cryptoTaskLocalDataSource.clearAllCanceledTask()
                    contactableLocalDataSource.deleteContactableInTeam(teamId)
                    chatRecordLocalDataSource.deleteChatRecordInTeam(teamId)
                } catch (e: Exception) {
                    // The first failing step skips all later deletes, and the error is only
                    // logged, so callers see success.
                    Timber.e("deleteTeam error: ${e.message}")
                }
            }
        } finally {
            // This runs even if the deletes threw or were skipped, so a removed team does not stay
            // selected.
            if (userPref.currentTeamId == teamId) {
                contactableLocalDataSource.clearSelectedContact()
                userPref.currentTeamId = 0L
            }
        }
    }

}
