/*
 * Koin factory that builds CipherFunctionImpl from three dependencies resolved in the calling
 * scope.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.CipherFunctionImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CipherFunctionImplDefinition : Function2<Scope, ParametersHolder, CipherFunctionImpl> {
    /**
     * Each get() takes its type from the matching constructor parameter, and passed parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CipherFunctionImpl =
        CipherFunctionImpl(scope.get(),
            scope.get(),
            scope.get()
        )
}
