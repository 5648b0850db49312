/*
 * Room queries over vault_file_table that read rows as LocalVaultFile and change parents,
 * directory totals, ossPath values and deletions. Parent links live only in the pid column.
 * Nothing here adjusts directory sizes when rows move or are deleted, so that takes explicit
 * addDirectorySize and subtractDirectorySize calls.
 */
package com.renvitro.ime.data.vault.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface VaultDao {
    @Query("SELECT * From vault_file_table")
    suspend fun getAllLocalVaultFiles(): List<LocalVaultFile>

    @Query("SELECT * From vault_file_table Where (pid = :pid AND teamId = :teamId)")
    suspend fun getVaultFilesUnder(pid: Long, teamId: Long): List<LocalVaultFile>

    @Query("SELECT * From vault_file_table Where id in (:ids)")
    suspend fun getVaultFiles(ids: List<Long>): List<LocalVaultFile>

    /**
     * Returns those of the given ids that exist plus the ids of their direct children, and UNION
     * drops duplicates. For example, ids [5] with rows 7 and 8 under 5 and row 9 under 7 gives 5,
     * 7 and 8, but not 9.
     */
    @Query("SELECT id From vault_file_table Where id in (:ids) Union SELECT id From vault_file_table Where pid in (:ids)")
    suspend fun getChildVaultFileIds(ids: List<Long>): List<Long>

    /**
     * Returns one entry per matching row, with null for rows that have no path.
     */
    @Query("SELECT path From vault_file_table Where id in (:ids)")
    suspend fun getFilePaths(ids: List<Long>): List<String?>

    @Query("SELECT * From vault_file_table Where id = :id")
    suspend fun getVaultFile(id: Long): LocalVaultFile

    /**
     * REPLACE removes any row with the same primary key before inserting, and the returned Long is
     * the inserted rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addVaultFile(vaultFile: LocalVaultFile): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addVaultFiles(vaultFiles: List<LocalVaultFile>)

    /**
     * Moves the listed rows under pid without touching the old or new parent's size or fileCount.
     */
    @Query("UPDATE vault_file_table SET pid = :pid Where (id in (:ids))")
    suspend fun updateVaultFileParent(ids: List<Long>, pid: Long)

    /**
     * Adds to one directory's totals, so size 100 and count 3 plus 40 and 2 gives 140 and 5.
     */
    @Query("UPDATE vault_file_table SET size = size + :size, fileCount = fileCount + :count WHERE id = :id")
    suspend fun addDirectorySize(id: Long, size: Long, count: Int)

    /**
     * Reverses addDirectorySize when given the same arguments, so 140 and 5 minus 40 and 2 returns
     * to 100 and 3.
     */
    @Query("UPDATE vault_file_table SET size = size - :size, fileCount = fileCount - :count WHERE id = :id")
    suspend fun subtractDirectorySize(id: Long, size: Long, count: Int)

    /**
     * Both branches run inside one transaction. isLocal moves only rows with a non-null path;
     * otherwise only rows with a null path.
     */
    @Transaction
    suspend fun updateVaultFileParent(oldPid: Long, newPid: Long, isLocal: Boolean) {
        if (isLocal) updateLocalVaultFileParent(oldPid, newPid)
        else updateRemoteVaultFileParent(oldPid, newPid)

    }

    @Query("UPDATE vault_file_table SET pid = :newPid Where (pid = :oldPid AND path is not null)")
    suspend fun updateLocalVaultFileParent(oldPid: Long, newPid: Long)

    @Query("UPDATE vault_file_table SET pid = :newPid Where (pid = :oldPid AND path is null)")
    suspend fun updateRemoteVaultFileParent(oldPid: Long, newPid: Long)

    /**
     * Deletes only the listed rows, and children go too only if their ids are included.
     */
    @Query("DELETE from vault_file_table Where (id in (:ids))")
    suspend fun deleteVaultFiles(ids: List<Long>)

    @Query("SELECT * From vault_file_table")
    suspend fun getAllLocalVaultFilesWithDirs(): List<LocalVaultFile>

    /**
     * With several rows sharing a keyPath only one ossPath comes back, and no match gives null.
     */
    @Query("SELECT ossPath From vault_file_table Where (keyPath = :keyPath)")
    suspend fun getVaultFileOSSPath(keyPath: String): String?

    @Query("UPDATE vault_file_table SET ossPath = :ossPath Where (keyPath = :keyPath)")
    suspend fun setVaultFileOSSPath(keyPath: String, ossPath: String?)

}
