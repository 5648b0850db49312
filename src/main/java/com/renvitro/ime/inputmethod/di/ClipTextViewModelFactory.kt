/*
 * Creates a ClipTextViewModel whose only dependency, the clipboard use case, is resolved from the
 * Koin scope on each invocation.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.clipboard.domain.ClipboardUseCase
import com.renvitro.ime.inputmethod.view.tools.ClipTextViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ClipTextViewModelFactory : Function2<Scope, ParametersHolder, ClipTextViewModel> {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder
    ): ClipTextViewModel {
        val clipboardUseCase: ClipboardUseCase = koinScope.get(ClipboardUseCase::class, null, null)
        return ClipTextViewModel(clipboardUseCase)
    }
}
