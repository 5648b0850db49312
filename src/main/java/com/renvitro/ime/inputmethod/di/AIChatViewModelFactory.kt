/*
 * Builds an AIChatViewModel for Koin by resolving the AI chat use case and the role permission
 * repository from the scope it is called with. As a plain two-argument function, it can stand in
 * for a Koin definition lambda.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.view.ai.AIChatViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AIChatViewModelFactory() : Function2<Scope, ParametersHolder, AIChatViewModel> {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder
    ): AIChatViewModel {
        val aiChatUseCase: AIChatUseCase = koinScope.get(AIChatUseCase::class, null, null)
        val repo: RolePermissionRepo = koinScope.get(RolePermissionRepo::class, null, null)
        return AIChatViewModel(aiChatUseCase, repo)
    }
}
