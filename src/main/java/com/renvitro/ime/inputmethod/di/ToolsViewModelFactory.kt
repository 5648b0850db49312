/*
 * Creates a ToolsViewModel from six dependencies pulled out of the Koin scope on each call. They
 * are the mutable common preference, the user preference, the input feedback controller, the
 * function mode switcher, the role permission repo and the AI chat use case. They are passed to
 * the constructor in that order.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputFeedbackController
import com.renvitro.ime.inputmethod.view.tools.ToolsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ToolsViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ToolsViewModel {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder,
    ): ToolsViewModel {
        val commonPreference = koinScope.get<CommonMutablePreference>()
        val userPreference = koinScope.get<UserPreference>()
        // InputFeedbackController and FuncModeSwitcher must be bound in the same scope as the
        // data-layer types, since all six lookups use the one koinScope.
        val controller = koinScope.get<InputFeedbackController>()
        val switcher = koinScope.get<FuncModeSwitcher>()
        val repo = koinScope.get<RolePermissionRepo>()
        val aiChatUseCase = koinScope.get<AIChatUseCase>()
        return ToolsViewModel(commonPreference, userPreference, controller, switcher, repo, aiChatUseCase)
    }
}
