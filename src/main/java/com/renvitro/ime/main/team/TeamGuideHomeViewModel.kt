package com.renvitro.ime.main.team

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.TeamRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class TeamGuideHomeViewModel(
    commonPreference: CommonPreference,
    private val teamRepo: TeamRepo
) : BaseViewModel() {

    val teamInvitationFlow: Flow<Int> = commonPreference.isLoginFlow.flatMapLatest { isLogin ->
        if (!isLogin) {
            flowOf(0)
        } else {
            teamRepo.getInvitationUnreadCountFlow()
        }
    }.distinctUntilChanged()
}
