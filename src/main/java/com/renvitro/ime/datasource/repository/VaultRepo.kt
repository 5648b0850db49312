/*
 * Implements VaultRemoteDataSource by forwarding each call to either the local or the remote vault
 * use case. The two-argument getVaultDirectory picks the target and stores it in vaultDataSource.
 * Every later forwarded call reuses that choice until the next selection. Calling a forwarding
 * method before any selection throws, because the lateinit field is uninitialized.
 * getAllLocalVaultFilesWithDirs bypasses the selection and always asks the local use case.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.data.vault.domain.LocalVaultUseCase
import com.renvitro.ime.data.vault.domain.RemoteVaultUseCase
import com.renvitro.ime.data.vault.remote.ImportVaultFileReq
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.data.vault.remote.VaultRemoteDataSource
import com.renvitro.ime.data.vault.remote.VaultStorage

class VaultRepo(
    private val remoteVaultUseCase: RemoteVaultUseCase,
    private val localVaultUseCase: LocalVaultUseCase,
) : VaultRemoteDataSource {

    // Chosen by getVaultDirectory(dirId, isLocalVault) before any other call
    private lateinit var vaultDataSource: VaultRemoteDataSource

    /**
     * The selection is state shared by the whole instance, so choosing local here also redirects
     * other callers' later file operations.
     */
    suspend fun getVaultDirectory(dirId: Long, isLocalVault: Boolean): VaultStorage? {
        vaultDataSource = if (isLocalVault) {
            localVaultUseCase
        } else {
            remoteVaultUseCase
        }
        return getOriginVaultDirectory(dirId)
    }

    /**
     * Reuses the current selection without changing it, so a two-argument call must have come
     * first.
     */
    suspend fun getOriginVaultDirectory(dirId: Long): VaultStorage? {
        return vaultDataSource.getVaultDirectory(dirId)
    }

    suspend fun getAllLocalVaultFilesWithDirs(): List<VaultFile> {
        return localVaultUseCase.getAllLocalVaultFilesWithDirs()
    }

    override suspend fun getVaultFile(id: Long): VaultFile {
        return vaultDataSource.getVaultFile(id)
    }

    override suspend fun getVaultFiles(ids: List<Long>): List<VaultFile> {
        return vaultDataSource.getVaultFiles(ids)
    }

    /**
     * Always throws, so code holding this object as a VaultRemoteDataSource cannot fetch a
     * directory. It must use the two-argument overload or getOriginVaultDirectory instead.
     */
    override suspend fun getVaultDirectory(dirId: Long): VaultStorage {
        throw IllegalAccessException("cannot call getVaultDirectory directly")
    }

    override suspend fun importFileToVault(
        dirId: Long,
        teamId: Long,
        importVaultFileReq: List<ImportVaultFileReq>
    ) {
        vaultDataSource.importFileToVault(dirId, teamId, importVaultFileReq)
    }

    override suspend fun createVaultDirectory(name: String, pid: Long): VaultFile {
        return vaultDataSource.createVaultDirectory(name, pid)
    }

    override suspend fun deleteVaultFiles(ids: List<Long>) {
        return vaultDataSource.deleteVaultFiles(ids)
    }

    override suspend fun moveFiles(destId: Long, srcIds: List<Long>) {
        return vaultDataSource.moveFiles(destId, srcIds)
    }
}
