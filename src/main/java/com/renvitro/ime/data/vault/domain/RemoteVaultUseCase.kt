/*
 * Passes every VaultRemoteDataSource call straight through to the injected data source.
 */
package com.renvitro.ime.data.vault.domain

import com.renvitro.ime.data.vault.remote.VaultRemoteDataSource

class RemoteVaultUseCase(
    vaultRemoteDataSource: VaultRemoteDataSource,
) : VaultRemoteDataSource by vaultRemoteDataSource
