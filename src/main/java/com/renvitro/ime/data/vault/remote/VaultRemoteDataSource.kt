/*
 * Suspend operations on the remote vault. Of these, only importFileToVault takes a team id, and
 * only getVaultDirectory returns a nullable result.
 */
package com.renvitro.ime.data.vault.remote

interface VaultRemoteDataSource {

    suspend fun getVaultDirectory(dirId: Long): VaultStorage?

    suspend fun createVaultDirectory(name: String, pid: Long): VaultFile

    suspend fun moveFiles(destId: Long, srcIds: List<Long>)

    suspend fun deleteVaultFiles(ids: List<Long>)

    suspend fun importFileToVault(
        dirId: Long,
        teamId: Long,
        importVaultFileReq: List<ImportVaultFileReq>
    )

    suspend fun getVaultFiles(ids: List<Long>): List<VaultFile>

    suspend fun getVaultFile(id: Long): VaultFile
}
