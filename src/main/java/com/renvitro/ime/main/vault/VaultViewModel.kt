/*
 * Keeps the vault screen state in step with the login status, the current team id and the role's
 * function permissions. Each login value starts a fresh combine of those three sources, and each
 * combined triple is copied into the state.
 */
package com.renvitro.ime.main.vault

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class VaultViewModel(commonPreference: CommonPreference) : MarvelViewModel<VaultState>(VaultState()) {

    init {
        // transformLatest cancels the previous combine whenever login changes, and userComponent
        // is read inside the lambda, so its flows are fetched again for each login value.
        commonPreference.isLoginFlow
            .transformLatest { isLogin ->
                emitAll(
                    combine(
                        flowOf(isLogin),
                        DataSourceManager.userComponent.commonPreference.currentTeamIdFlow,
                        DataSourceManager.userComponent.rolePermissionRepo.getRolePermissionFlow()
                    ) { login, teamId, rolePermission ->
                        Triple(login, teamId, rolePermission.functionPermission)
                    }
                )
            }.execute { async ->
                async()?.let {
                    // A null async() result keeps the current state unchanged.
                    copy(
                        isLogin = it.first,
                        teamId = it.second,
                        functionPermission = it.third
                    )
                } ?: this
            }
    }
}
