/*
 * Creates an IndexTypeViewModel whose only dependency, an IndexTypeUseCase, is fetched from the
 * Koin scope supplied on each call.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.cipher.domain.IndexTypeUseCase
import com.renvitro.ime.inputmethod.view.index.IndexTypeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IndexTypeViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> IndexTypeViewModel {
    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder,
    ): IndexTypeViewModel {
        // Koin's reified get takes its type from the declared val type here, not from a type
        // argument.
        val indexTypeUseCase: IndexTypeUseCase = koinScope.get()
        return IndexTypeViewModel(indexTypeUseCase)
    }
}
