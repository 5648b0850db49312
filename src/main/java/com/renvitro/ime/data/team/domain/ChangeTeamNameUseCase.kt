/*
 * Renames a team, optionally on the server first, then renames the team and its default group
 * locally in one database transaction.
 */
package com.renvitro.ime.data.team.domain

import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import com.renvitro.ime.data.team.remote.TeamRemoteDataSource

class ChangeTeamNameUseCase(
    private val databaseTransaction: DatabaseTransaction,
    private val teamLocalDataSource: TeamLocalDataSource,
    private val teamRemoteDataSource: TeamRemoteDataSource,
    private val groupLocalDataSource: GroupLocalDataSource,
) {

    suspend fun changeTeamName(
        teamId: Long,
        teamName: String,
        withRemoteRequest: Boolean
    ) {
        // The remote call comes before any local write, so if it throws, no local data changes.
        if (withRemoteRequest) {
            teamRemoteDataSource.changeTeamName(teamId, teamName)
        }

        // With no stored default group id, the method returns and the team is not renamed locally
        // either.
        val teamDefaultGroupId = teamLocalDataSource.getTeamDefaultGroupId(teamId) ?: return
        databaseTransaction.withTransaction {
            teamLocalDataSource.changeTeamName(teamId, teamName)
            groupLocalDataSource.changeGroupName(teamDefaultGroupId, teamName)
        }
    }

}
