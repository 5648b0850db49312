/*
 * Local store used by task logic: task reads and state changes, source lookup and replacement, and
 * destination queries, on top of the composition and encrypted-file operations it inherits. Unlike
 * CryptoTaskDao, it takes failure as a CryptoTaskState instead of a raw Int flag.
 */
package com.renvitro.ime.data.cryptotask.local

import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import kotlinx.coroutines.flow.Flow

interface CryptoTaskLocalRepository : CryptoTaskCompositionDao, EncryptedFileDao {

    // CryptoTask

    fun getTaskFlow(id: Long): Flow<CryptoTask?>

    fun getTagTaskFlow(tag: String): Flow<CryptoTask?>

    suspend fun getTaskById(id: Long): CryptoTask?

    suspend fun getTaskByIndex(index: String): CryptoTask?

    suspend fun getAllTasks(): List<CryptoTask>

    suspend fun userCancelTask(id: Long)

    /**
     * The state is a CryptoTaskState, while CryptoTaskDao.setTaskToFail takes an Int failState.
     */
    suspend fun setTaskToFail(id: Long, errorMsg: String, state: CryptoTaskState)

    suspend fun deleteTask(id: Long)

    suspend fun clearAllUpDownloadCompleteTask()

    suspend fun clearAllCanceledTask()

    suspend fun cancelAllUnCompletedTask()


    // Source Files

    suspend fun getSources(cid: Long): List<CryptoNav>

    suspend fun updateSource(cid: Long, oldSourceUri: SourceUri, newSourceUri: SourceUri)


    // Destinations

    suspend fun getRootDestination(cid: Long): CryptoNav

    suspend fun getResults(cid: Long): List<SourceUri>

    /**
     * Gives the root destination as a String path instead of the CryptoNav row that
     * getRootDestination returns.
     */
    suspend fun getRootDestinationPath(cid: Long): String

}
