/*
 * Koin definition function that answers a request for CipherManager by resolving
 * EncryptCipherManager from the same scope.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.manager.CipherManager
import com.renvitro.ime.function.cipher.manager.EncryptCipherManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CipherManagerBinding: Function2<Scope, ParametersHolder, CipherManager> {
    /**
     * The parameters holder is ignored.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.get<EncryptCipherManager>()
}
