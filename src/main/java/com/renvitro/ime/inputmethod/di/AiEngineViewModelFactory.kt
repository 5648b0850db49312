/*
 * Builds an AiEngineViewModel for Koin by fetching a RolePermissionRepo and an AIChatUseCase from
 * the scope passed in on each call and handing them to the constructor.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.view.ai.AiEngineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AiEngineViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> AiEngineViewModel {

    override operator fun invoke(
        koinScope: Scope,
        params: ParametersHolder,
    ): AiEngineViewModel {
        // Koin's get throws when the scope has no definition for the requested type, so a missing
        // binding stops creation here.
        val repo = koinScope.get<RolePermissionRepo>()
        val aiChatUseCase = koinScope.get<AIChatUseCase>()
        return AiEngineViewModel(repo, aiChatUseCase)
    }
}
