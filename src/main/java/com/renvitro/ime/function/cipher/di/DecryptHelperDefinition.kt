/*
 * Koin factory for DecryptHelper that resolves all seven constructor arguments from the scope by
 * parameter type and ignores passed parameters.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.manager.DecryptHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DecryptHelperDefinition : Function2<Scope, ParametersHolder, DecryptHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = DecryptHelper(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
