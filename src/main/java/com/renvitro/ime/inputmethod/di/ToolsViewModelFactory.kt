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

/**
 * Koin factory for ToolsViewModel. All six dependencies come from the scope by type, and none come
 * from the passed parameters.
 */
class ToolsViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ToolsViewModel {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ToolsViewModel {
        val preference = p1.get<CommonMutablePreference>()
        val preference1 = p1.get<UserPreference>()
        val controller = p1.get<InputFeedbackController>()
        val switcher = p1.get<FuncModeSwitcher>()
        val repo = p1.get<RolePermissionRepo>()
        val aicuc = p1.get<AIChatUseCase>()
        // Arguments are positional and must follow the constructor's order. The two preference
        // objects are of different types.
        return ToolsViewModel(preference, preference1, controller, switcher, repo, aicuc)
    }
}
