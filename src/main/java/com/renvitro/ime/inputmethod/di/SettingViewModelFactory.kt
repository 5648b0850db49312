/*
 * Builds a SettingViewModel from four Koin-resolved dependencies, a ConfigUseCase, a
 * CommonPreference, a UserMutablePreference and a RolePermissionRepo, passed positionally in that
 * order.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.config.domain.ConfigUseCase
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.view.setting.SettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingViewModelFactory : (Scope, ParametersHolder) -> SettingViewModel {
    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder,
    ): SettingViewModel {
        val configUseCase = koinScope.get<ConfigUseCase>()
        // This factory asks for CommonPreference, while the clipboard and tools factories ask for
        // CommonMutablePreference. The scope therefore needs a binding for each type these
        // factories request.
        val commonPreference = koinScope.get<CommonPreference>()
        val preference = koinScope.get<UserMutablePreference>()
        val repo = koinScope.get<RolePermissionRepo>()
        return SettingViewModel(configUseCase, commonPreference, preference, repo)
    }
}
