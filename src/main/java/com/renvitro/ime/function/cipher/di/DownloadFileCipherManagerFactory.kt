/*
 * Koin definition function that builds a DownloadFileCipherManager from eight scope-resolved
 * dependencies, a narrower set than the decrypt manager, with no reporter or notification
 * dependency.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.manager.DownloadFileCipherManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadFileCipherManagerFactory: Function2<Scope, ParametersHolder, DownloadFileCipherManager> {
    /**
     * Parameters are unused, and each argument is named, so the order of these lines does not
     * matter.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder) = DownloadFileCipherManager(
        context = scope.get(),
        decryptHelper = scope.get(),
        cryptoTaskUseCase = scope.get(),
        chatRecordUseCase = scope.get(),
        updateCryptoTaskUseCase = scope.get(),
        ossUpDownloader = scope.get(),
        protocolMsgBuffer = scope.get(),
        strategies = scope.get(),
    )
}
