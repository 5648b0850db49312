/*
 * Koin factory for EncryptedFileSaver that resolves its five constructor arguments from the scope
 * by parameter type; passed parameters are ignored.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.util.EncryptedFileSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptedFileSaverDefinition : Function2<Scope, ParametersHolder, EncryptedFileSaver> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder) = EncryptedFileSaver(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
