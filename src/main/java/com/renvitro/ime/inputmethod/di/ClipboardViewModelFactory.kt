/*
 * Builds a ClipboardViewModel from the Koin scope given on each call. It resolves the mutable
 * common preference and the clipboard use case and passes them to the constructor in that order.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.clipboard.domain.ClipboardUseCase
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.inputmethod.view.setting.clipboard.ClipboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ClipboardViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ClipboardViewModel {
    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder,
    ): ClipboardViewModel {
        // Both lookups run on every invoke, so whether these instances are shared with other
        // consumers depends on how each type is declared in Koin.
        val commonPreference = koinScope.get<CommonMutablePreference>()
        val clipboardUseCase = koinScope.get<ClipboardUseCase>()
        return ClipboardViewModel(commonPreference, clipboardUseCase)
    }
}
