/*
 * Keeps a vault's file tree in the database along with per-folder size and entry-count totals held
 * by the DAO. Calls not overridden here go straight to the delegated vaultDao. The overrides
 * change a parent's totals by the summed size and count of the children added, moved or removed.
 * Removal gathers the whole subtree before deleting the rows and the files on disk.
 */
package com.renvitro.ime.data.vault.local

import com.renvitro.ime.data.cross.database.DatabaseTransaction
import java.io.File

class VaultLocalDataSourceImpl(
    private val vaultDao: VaultDao,
    private val databaseTransaction: DatabaseTransaction,
) : VaultDao by vaultDao, VaultLocalDataSource {

    /**
     * The parent's total grows by the file's size and a count of one in the same transaction as
     * the insert.
     */
    override suspend fun addVaultFile(vaultFile: LocalVaultFile) = databaseTransaction.withTransaction {
        vaultDao.addDirectorySize(vaultFile.pid, vaultFile.size, 1)
        vaultDao.addVaultFile(vaultFile)
    }

    override suspend fun addVaultFiles(vaultFiles: List<LocalVaultFile>) {
        if (vaultFiles.isEmpty()) return
        val pid = vaultFiles.first().pid
        // The totals go to that single pid, so a batch with mixed parents throws before anything
        // is written.
        require(vaultFiles.all { it.pid == pid })
        databaseTransaction.withTransaction {
            vaultDao.addDirectorySize(pid, vaultFiles.getFileSize(), vaultFiles.getFileCount())
            vaultDao.addVaultFiles(vaultFiles)
        }
    }

    override suspend fun addVaultFilesAndMoveIfConflict(vaultFiles: List<LocalVaultFile>) {
        if (vaultFiles.isEmpty()) return
        databaseTransaction.withTransaction {
            vaultFiles.forEach { addVaultFileAndMoveIfConflict(it) }
        }
    }

    private suspend fun addVaultFileAndMoveIfConflict(vaultFile: LocalVaultFile) {
        val conflictFile = vaultDao.getVaultFile(vaultFile.id)
        // A free id, or one held by an entry of the same vault kind, is simply inserted.
        if (conflictFile == null || conflictFile.isLocalVault == vaultFile.isLocalVault) {
            vaultDao.addVaultFile(vaultFile)
        } else {
            // The existing entry of the other vault kind is re-inserted under a new id
            // and its children are moved over to it.
            vaultDao.addVaultFile(vaultFile)
            val newFile = conflictFile.copy(id = 0)
            // The copy with id 0 takes the id the insert returns, and the old entry's children of
            // that vault kind are reparented to it.
            val newFileId = vaultDao.addVaultFile(newFile)
            vaultDao.updateVaultFileParent(conflictFile.id, newFileId, conflictFile.isLocalVault)
        }
    }

    override suspend fun deleteVaultFiles(ids: List<Long>) {
        deleteVaultFiles(ids = ids, deleteFiles = true)
    }

    private suspend fun deleteVaultFiles(ids: List<Long>, deleteFiles: Boolean) {
        val allIds = ids.toMutableList()
        // Collect all descendants level by level.
        var newIds: List<Long> = ids
        // For ids [1], where 1 holds 2 and 3 and 3 holds 4, the passes yield [2,3], then [4], then
        // [], leaving allIds [1,2,3,4].
        while (newIds.isNotEmpty()) {
            newIds = getChildVaultFileIds(newIds)
            allIds += newIds
        }
        // Only the requested ids are subtracted from their parents, since descendants are counted
        // inside them; this reads the rows, so it runs before they are deleted.
        subtractDirectorySize(ids)
        if (deleteFiles) {
            val paths = getFilePaths(allIds)
            paths.forEach { path -> File(path).delete() }
        }
        vaultDao.deleteVaultFiles(allIds)
    }

    override suspend fun moveFiles(destId: Long, srcIds: List<Long>) {
        if (srcIds.isEmpty()) return
        val srcFiles = subtractDirectorySize(srcIds)
        val pid = srcFiles.first().pid
        require(srcFiles.all { it.pid == pid })
        val size = srcFiles.getFileSize()
        val count = srcFiles.getFileCount()
        // Added back to the destination even when it is the source's own folder, which was
        // reduced above; then nothing moves.
        vaultDao.addDirectorySize(destId, size, count)
        if (pid == destId) return
        vaultDao.updateVaultFileParent(srcIds, destId)
    }

    private suspend fun subtractDirectorySize(ids: List<Long>): List<LocalVaultFile> {
        // Ids with no row are dropped. For A (pid 5, size 10), B (pid 5, 20) and C (pid 7, 4),
        // folder 5 loses 30 and 2 entries, and folder 7 loses 4 and 1.
        val srcFiles = ids.mapNotNull { getVaultFile(it) }
        srcFiles.groupBy { it.pid }
            .forEach { (pid, files) ->
                val size = files.getFileSize()
                val count = files.getFileCount()
                vaultDao.subtractDirectorySize(pid, size, count)
            }
        return srcFiles
    }

    private fun List<LocalVaultFile>.getFileSize(): Long {
        return sumOf { it.size }
    }

    private fun List<LocalVaultFile>.getFileCount(): Int {
        // This counts list entries only, not the contents of any subfolder.
        return size
    }
}
