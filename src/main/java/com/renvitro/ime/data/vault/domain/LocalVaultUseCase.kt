/*
 * Exposes the VaultRemoteDataSource operations by delegating them to the local repository
 * implementation. It adds three direct passthroughs to the local data source: reading and writing
 * a row's ossPath by keyPath, and listing every stored row.
 */
package com.renvitro.ime.data.vault.domain

import com.renvitro.ime.data.vault.local.VaultLocalDataSource
import com.renvitro.ime.data.vault.local.VaultLocalRepositoryImpl
import com.renvitro.ime.data.vault.local.uniform
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.data.vault.remote.VaultRemoteDataSource

class LocalVaultUseCase(
    vaultLocalRepository: VaultLocalRepositoryImpl,
    private val vaultLocalDataSource: VaultLocalDataSource,
) : VaultRemoteDataSource by vaultLocalRepository {
    suspend fun getVaultFileOSSPath(keyPath: String) =
        vaultLocalDataSource.getVaultFileOSSPath(keyPath)

    suspend fun setVaultFileOSSPath(keyPath: String, ossPath: String?) =
        vaultLocalDataSource.setVaultFileOSSPath(keyPath, ossPath)

    /**
     * Rows are converted with uniform, so callers get VaultFile objects whose storeType comes from
     * the local row's flags.
     */
    suspend fun getAllLocalVaultFilesWithDirs(): List<VaultFile> =
        vaultLocalDataSource.getAllLocalVaultFilesWithDirs().map { it.uniform() }
}
