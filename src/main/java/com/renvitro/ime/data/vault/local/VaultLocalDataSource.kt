/*
 * Extends the vault DAO with batch insert-or-move and move-by-id operations.
 */
package com.renvitro.ime.data.vault.local

interface VaultLocalDataSource : VaultDao {

    suspend fun addVaultFilesAndMoveIfConflict(vaultFiles: List<LocalVaultFile>)

    suspend fun moveFiles(destId: Long, srcIds: List<Long>)
}
