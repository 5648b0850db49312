/*
 * Room operations that span a task and its crypto_nav rows. They cover adding a task with its
 * sources, updating destinations and terminals, recording an uploaded destination, and cancelling
 * or deleting a task. The updates match rows by CryptoNav's primary key.
 */
package com.renvitro.ime.data.cryptotask.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.DestinationProvider

@Dao
interface CryptoTaskCompositionDao {
    @Transaction
    suspend fun addTask(cryptoTask: CryptoTask, sources: List<CryptoNav>): Long

    /**
     * Uses the same filter as getSources but adds no ORDER BY.
     */
    @Transaction
    @Query("SELECT * FROM `crypto_nav` WHERE `tid` = :cid AND `did` ISNULL")
    suspend fun getSourceAndDestinations(cid: Long): List<CryptoNav>

    @Update(entity = CryptoNav::class)
    suspend fun updateDestinations(destinations: List<CryptoNav>)

    @Update(entity = CryptoNav::class)
    suspend fun updateTerminals(terminals: List<CryptoNav>)

    /**
     * Wraps the single terminal in a one-element list and calls the batch update.
     */
    suspend fun updateTerminal(terminal: CryptoNav) = updateTerminals(listOf(terminal))

    @Transaction
    suspend fun destinationUploaded(destination: CryptoNav)

    @Transaction
    suspend fun cancelOrDeleteTask(cryptoTask: CryptoTask)

    suspend fun addDestinationsIfNecessary(cid: Long, destinationProvider: DestinationProvider)
}
