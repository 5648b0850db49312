/*
 * Loads and renames a team: setTeamId stores the id in a replaying flow, teamName maps each id to
 * a repository lookup, and modifyTeamName reads the latest id back to call changeTeamName. Results
 * land in two nullable state flows whose initial nulls are filtered out. setTeamId must run first.
 */
package com.renvitro.ime.main.team

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.datasource.repository.TeamRepo

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * 团队名称编辑 ViewModel
 */
class TeamNameEditViewModel(private val teamRepo: TeamRepo) : BaseViewModel() {
    private val teamIdFlow = MutableSharedFlow<Long>(1, 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    val teamName = teamIdFlow.map {
        teamRepo.getTeamName(it)
    }

    private fun getTeamId(): Long {
        // Throws when setTeamId has not run yet, as the replay cache is then empty.
        return teamIdFlow.replayCache[0]
    }

    fun setTeamId(teamId: Long) {
        teamIdFlow.tryEmit(teamId)
    }

    fun modifyTeamName(teamName: String) {
        launchLoading {
            runCatching { teamRepo.changeTeamName(getTeamId(), teamName) }.also {
                if (it.isSuccess) {
                    _teamNameModifySuccess.tryEmit(Unit)
                }
                it.exceptionOrNull()?.let { t -> _teamNameModifyFailed.tryEmit(t) }
            }
        }
    }

    /**
     * Null means nothing has happened yet.
     */
    private val _teamNameModifySuccess = MutableStateFlow<Unit?>(null)
    private val _teamNameModifyFailed = MutableStateFlow<Throwable?>(null)

    val teamNameModifySuccess = _teamNameModifySuccess.filterNotNull()
    val teamNameModifyFailed = _teamNameModifyFailed.filterNotNull()
}
