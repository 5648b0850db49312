/*
 * Koin definition function that constructs a DecryptCipherManager, pulling all seventeen of its
 * dependencies from the scope by the type each constructor parameter expects.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.manager.DecryptCipherManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DecryptCipherManagerFactory: Function2<Scope, ParametersHolder, DecryptCipherManager> {
    /**
     * The parameters holder is ignored. Any dependency without a definition in this scope or its
     * parents makes scope.get throw, so every one of these types must be registered before the
     * first resolution.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = DecryptCipherManager(
        context = scope.get(),
        reporter = scope.get(),
        decryptHelper = scope.get(),
        teamUseCase = scope.get(),
        cipherUseCase = scope.get(),
        contactUseCase = scope.get(),
        chatRecordUseCase = scope.get(),
        contactableUseCase = scope.get(),
        cryptoTaskUseCase = scope.get(),
        updateCryptoTaskUseCase = scope.get(),
        contactableNumberUseCase = scope.get(),
        contactableActiveTimeUseCase = scope.get(),
        commonPref = scope.get(),
        ossUpDownloader = scope.get(),
        protocolMsgBuffer = scope.get(),
        notificationFunction = scope.get(),
        strategies = scope.get(),
    )
}
