/*
 * Joins the task, navigation, encrypted-file and composition DAOs into one Room DAO, and adds an
 * updateTaskWithoutFlag overload that takes a full CryptoTask.
 */
package com.renvitro.ime.data.cryptotask.local

import androidx.room.Dao
import androidx.room.Update
import com.renvitro.ime.data.cryptotask.entity.CryptoTask

@Dao
interface CryptoTaskLocalDataSource : CryptoTaskDao,
    CryptoNavDao,
    EncryptedFileDao,
    CryptoTaskCompositionDao {

    @Update
    suspend fun updateTaskWithoutFlag(cryptoTask: CryptoTask)

}
