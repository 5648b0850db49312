/*
 * Suspending extension returning the joined teams from teamRemoteDataSource unchanged.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.data.team.entity.TeamRes

internal suspend fun PreLoginRepo.teamsAsync(): List<TeamRes> {
    return teamRemoteDataSource.getJoinedTeams()
}
