/*
 * Reads and writes the index type on the current team, or on the selfie profile when currentTeamId
 * is 0.
 */
package com.renvitro.ime.data.cipher.domain

import com.renvitro.ime.data.selfie.repository.SelfieRepository
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.persistent.map.UserPref

class IndexTypeUseCase(
    private val userPref: UserPref,
    private val selfieRepository: SelfieRepository,
    private val teamRepository: TeamRepository
) {

    suspend fun getIndexType(): Int {
        // The id is read once, so the branch and the lookup use the same value.
        val teamId = userPref.currentTeamId
        return if (teamId != 0L) {
            teamRepository.getIndexType(teamId)
        } else {
            val selfie = selfieRepository.getSelfie()
            // Falls back to 4 when no selfie is stored.
            selfie?.indexType ?: 4
        }
    }

    suspend fun updateIndexType(indexType: Int) {
        if (userPref.currentTeamId == 0L) {
            selfieRepository.updateIndexType(indexType)
        } else {
            teamRepository.updateIndexType(userPref.currentTeamId, indexType)
        }
    }

}
