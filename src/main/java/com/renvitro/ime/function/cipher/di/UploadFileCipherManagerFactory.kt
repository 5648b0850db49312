/*
 * Koin definition function that builds an UploadFileCipherManager from ten dependencies resolved
 * from the scope.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.manager.UploadFileCipherManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UploadFileCipherManagerFactory: Function2<Scope, ParametersHolder, UploadFileCipherManager> {
    /**
     * Parameters are unused. downloadFileCipherManager is itself fetched from the scope, so a
     * DownloadFileCipherManager definition, such as one backed by
     * DownloadFileCipherManagerFactory, must be resolvable here.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder) = UploadFileCipherManager(
        context = scope.get(),
        encryptHelper = scope.get(),
        cryptoTaskUseCase = scope.get(),
        remoteVaultUseCase = scope.get(),
        localVaultUseCase = scope.get(),
        updateCryptoTaskUseCase = scope.get(),
        ossUpDownloader = scope.get(),
        hashDigest = scope.get(),
        downloadFileCipherManager = scope.get(),
        strategies = scope.get(),
    )
}
