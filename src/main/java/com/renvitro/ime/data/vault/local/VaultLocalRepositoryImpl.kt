/*
 * Serves the vault operations of VaultRemoteDataSource from on-device storage through
 * VaultLocalDataSource, converting each stored LocalVaultFile into a VaultFile with uniform().
 * Reads fetch records, and directory listings are limited to the current team and to entries
 * flagged isLocalVault. Writes build LocalVaultFile records stamped with the current time before
 * handing them to the data source.
 */
package com.renvitro.ime.data.vault.local

import com.renvitro.ime.data.vault.remote.ImportVaultFileReq
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.data.vault.remote.VaultRemoteDataSource
import com.renvitro.ime.data.vault.remote.VaultStorage
import com.renvitro.ime.persistent.map.UserPref

class VaultLocalRepositoryImpl(
    private val userPref: UserPref,
    private val vaultLocalDataSource: VaultLocalDataSource
) : VaultRemoteDataSource {
    /**
     * A getter rather than a stored value, so each call reads the team id currently held in
     * UserPref.
     */
    private val teamId get() = userPref.currentTeamId
    override suspend fun getVaultFile(id: Long): VaultFile {
        // Throws IllegalArgumentException when no record exists for id.
        val localVaultFile = requireNotNull(vaultLocalDataSource.getVaultFile(id))
        return localVaultFile.uniform()
    }

    override suspend fun getVaultFiles(ids: List<Long>): List<VaultFile> {
        val vaultFiles = vaultLocalDataSource.getVaultFiles(ids)
        // Restores the caller's order: for ids [5, 2], file 5 comes before file 2 whatever order
        // the data source returns.
        return vaultFiles.map { it.uniform() }.sortedBy {
            ids.indexOf(it.id)
        }
    }

    override suspend fun getVaultDirectory(dirId: Long): VaultStorage {
        val vaultFile = vaultLocalDataSource.getVaultFile(dirId)
        val files = vaultLocalDataSource.getVaultFilesUnder(dirId, teamId)
        val uniformFiles = files.filter { it.isLocalVault }.map { it.uniform() }
        // A missing directory record yields an empty name and zero createTime and pid; capacity is
        // reported as unlimited, with nothing used.
        return VaultStorage(
            id = dirId,
            name = vaultFile?.name ?: "",
            createTime = vaultFile?.createTime ?: 0,
            pid = vaultFile?.pid ?: 0,
            totalSize = Long.MAX_VALUE,
            usedSize = 0,
            availableSize = Long.MAX_VALUE,
            subDirs = uniformFiles.filter { it.isDirectory },
            subFiles = uniformFiles.filter { !it.isDirectory }.reversed()
        )
    }

    /**
     * The teamId parameter shadows the property, so records take the caller's team rather than the
     * one in UserPref.
     */
    override suspend fun importFileToVault(dirId: Long, teamId: Long, importVaultFileReq: List<ImportVaultFileReq>) {
        val vaultFiles = importVaultFileReq.map {
            LocalVaultFile(
                id = 0,
                pid = dirId,
                name = it.name,
                size = it.size,
                fileCount = 0,
                path = requireNotNull(it.encryptFilePath),
                keyPath = it.url,
                createTime = System.currentTimeMillis(),
                teamId = teamId
            )
        }
        vaultLocalDataSource.addVaultFiles(vaultFiles)
    }

    override suspend fun createVaultDirectory(name: String, pid: Long): VaultFile {
        val vaultFile = LocalVaultFile(
            id = 0,
            pid = pid,
            name = name,
            size = 0,
            fileCount = 0,
            teamId = teamId,

            path = null,
            keyPath = null,
            createTime = System.currentTimeMillis()
        )
        val id = vaultLocalDataSource.addVaultFile(vaultFile)
        // The id returned by the insert replaces the placeholder 0 in the result.
        return vaultFile.copy(id = id).uniform()
    }

    override suspend fun deleteVaultFiles(ids: List<Long>) {
        // An empty list returns without calling the data source.
        if (ids.isEmpty()) {
            return
        }
        vaultLocalDataSource.deleteVaultFiles(ids)
    }

    override suspend fun moveFiles(destId: Long, srcIds: List<Long>) {
        if (srcIds.isEmpty()) {
            return
        }
        vaultLocalDataSource.moveFiles(destId, srcIds)
    }
}
