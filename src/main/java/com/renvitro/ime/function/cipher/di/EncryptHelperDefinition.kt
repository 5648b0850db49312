/*
 * Koin factory for EncryptHelper that resolves each of its five constructor arguments from the
 * scope by parameter type and ignores passed parameters.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.manager.EncryptHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptHelperDefinition : Function2<Scope, ParametersHolder, EncryptHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = EncryptHelper(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
