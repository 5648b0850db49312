/*
 * Holds, as read-only state flows, the current team's name and the user's link for that team. Both
 * start as null. The team name is fetched once when the view model is created. The link stays null
 * until getMyQRCode() runs. Both read the team id from commonPreference at the time they run.
 * currentUser is the selfie flow from the user component, looked up on first access.
 */
package com.renvitro.ime.main.mine

import androidx.lifecycle.viewModelScope
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.UserRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyQRCodeViewModel(
    val userRepo: UserRepo,
    val teamRepo: TeamRepo,
    val commonPreference: CommonPreference,
) : BaseViewModel() {
    private val _myQRCodeLink = MutableStateFlow<String?>(null)
    val myQRCodeLink: StateFlow<String?> = _myQRCodeLink.asStateFlow()

    private val _teamName = MutableStateFlow<String?>(null)
    val teamName: StateFlow<String?> = _teamName.asStateFlow()

    val currentUser: Flow<Selfie?> by lazy {
        DataSourceManager.userComponent.userPreference.selfieFlow
    }

    init {
        // Fire-and-forget. If getTeam returns null, teamName stays null.
        viewModelScope.launch {
            val teamId = commonPreference.currentTeamId
            _teamName.value = teamRepo.getTeam(teamId)?.name
        }
    }

    fun getMyQRCode() {
        // launchLoading wraps the fetch. Each call overwrites the previous link value.
        launchLoading {
            val teamId = commonPreference.currentTeamId
            val link = userRepo.getUserLink(teamId)
            _myQRCodeLink.value = link
        }
    }
}
