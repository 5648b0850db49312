/*
 * Koin definition function that builds an EncryptCipherManager from fourteen dependencies resolved
 * by type from the given scope, including userCoroutineScope.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.manager.EncryptCipherManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptCipherManagerFactory: Function2<Scope, ParametersHolder, EncryptCipherManager> {
    /**
     * Call parameters are ignored. CipherManagerBinding resolves CipherManager through this type,
     * so failing to resolve any argument here also fails every CipherManager lookup made through
     * that binding.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = EncryptCipherManager(
        context = scope.get(),
        commonPref = scope.get(),
        encryptHelper = scope.get(),
        cipherUseCase = scope.get(),
        cryptoTaskUseCase = scope.get(),
        updateCryptoTaskUseCase = scope.get(),
        chatRecordUseCase = scope.get(),
        contactableUseCase = scope.get(),
        localVaultUseCase = scope.get(),
        contactableActiveTimeUseCase = scope.get(),
        ossUpDownloader = scope.get(),
        indexExtractor = scope.get(),
        userCoroutineScope = scope.get(),
        strategies = scope.get(),
    )
}
