/*
 * Serves vault files and directories for the current team. Single-file lookups read the local Dao,
 * while listings, imports, creation, deletion and moves go to the remote API. Listing directory 0
 * records its available size, and listings of the negative special directories reuse that size.
 * Each listing's files with positive ids are saved locally as an index.
 */
package com.renvitro.ime.data.vault.remote

import com.renvitro.ime.data.vault.local.VaultDao
import com.renvitro.ime.data.vault.local.VaultLocalDataSource
import com.renvitro.ime.data.vault.local.uniform
import com.renvitro.ime.persistent.map.UserPref

class VaultRemoteDataSourceImpl(
    private val userPref: UserPref,
    private val vaultRemoteApi: VaultRemoteApi,
    private val vaultDao: VaultDao,
    private val vaultLocalDataSource: VaultLocalDataSource,
) : VaultRemoteDataSource {

    /**
     * Read on every access, so each call uses whichever team is current at that moment.
     */
    private val teamId: Long get() = userPref.currentTeamId

    /**
     * Stays 0 until directory 0 has been listed, so special listings report 0 before that.
     */
    private var rootSpaceAvailableSize: Long = 0

    /**
     * requireNotNull throws IllegalArgumentException when the id has no local row.
     */
    override suspend fun getVaultFile(id: Long): VaultFile =
        requireNotNull(vaultDao.getVaultFile(id)).uniform()

    /**
     * Sorting by position in ids puts the rows back in the caller's order, e.g. ids [7, 3] give
     * file 7 then file 3. Ids with no row are dropped.
     */
    override suspend fun getVaultFiles(ids: List<Long>): List<VaultFile> =
        vaultDao.getVaultFiles(ids)
            .map { it.uniform() }
            .sortedBy { ids.indexOf(it.id) }

    override suspend fun getVaultDirectory(dirId: Long): VaultStorage {
        //获取目录和文件列表
        val storage = when {
            dirId >= 0 -> { //目录
                vaultRemoteApi.getVaultDirectory(dirId, teamId).responseData.apply {
                    if (dirId == 0L) rootSpaceAvailableSize = availableSize
                }
            }
            else -> {       //特殊目录
                // -1 and -2 select the file type to query
                val fileType = when (-dirId.toInt()) {
                    // For dirId -1, -dirId.toInt() is 1, so type 1 is queried, and -2 gives type
                    // 2.
                    1 -> 1
                    2 -> 2
                    else -> throw IllegalArgumentException("DirType is wrong.")
                }
                val files = vaultRemoteApi.getFilesByType(fileType, teamId).responseData
                // A special listing has no name or sizes of its own; it borrows the root's last
                // available size.
                VaultStorage(name = "", totalSize = 0, usedSize = 0, availableSize = rootSpaceAvailableSize, subFiles = files)
            }
        }
        //保存到本地数据库，只做文件索引
        getAllFiles(storage)
            .filter { it.id > 0 }
            .map { it.toLocalEntity(teamId) }
            .let { vaultLocalDataSource.addVaultFilesAndMoveIfConflict(it) }
        //返回VaultStorage
        return storage
    }

    /**
     * Uses the teamId argument, not the current team.
     */
    override suspend fun importFileToVault(dirId: Long, teamId: Long, importVaultFileReq: List<ImportVaultFileReq>) {
        vaultRemoteApi.importFileToVault(dirId, teamId, importVaultFileReq).checkResponseCode()
    }

    override suspend fun createVaultDirectory(name: String, pid: Long): VaultFile =
        vaultRemoteApi.createVaultDirectory(name, pid, teamId).responseData

    override suspend fun deleteVaultFiles(ids: List<Long>) {
        vaultDao.deleteVaultFiles(ids)
        vaultRemoteApi.deleteVaultFiles(ids, teamId).checkResponseCode()
    }

    override suspend fun moveFiles(destId: Long, srcIds: List<Long>) {
        vaultRemoteApi.moveFiles(MoveFileReq(destId, srcIds), teamId).checkResponseCode()
    }
}

/** The directories and files a listing holds, directories first. */
private fun getAllFiles(storage: VaultStorage): List<VaultFile> =
    buildList { storage.forEachFile { add(it) } }
