/*
 * Room DAO over the crypto_nav table, whose rows belong to a task through the tid column. Queries
 * treat rows with a null did as sources and rows with a did as terminals. The progressed = 0
 * filter keeps only rows not yet handled. Inserts replace rows whose key conflicts, and the
 * two-argument updateSource checks for a real change before it runs the column-level UPDATE.
 */
package com.renvitro.ime.data.cryptotask.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoNavLocalEntity
import com.renvitro.ime.data.cryptotask.entity.CryptoNavTerminal
import com.renvitro.ime.data.cryptotask.entity.SourceUri

@Dao
interface CryptoNavDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun addCryptoNavTerminal(cryptoNav: List<CryptoNavTerminal>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun addCryptoNav(cryptoNav: List<CryptoNavLocalEntity>)

    /**
     * getCryptoNav and getResults use the same filter and sort by name; getResults reads only uri
     * and name into SourceUri.
     */
    @Transaction
    @Query("SELECT * FROM `crypto_nav` WHERE `tid` = :cid AND progressed = 0 ORDER BY name")
    suspend fun getCryptoNav(cid: Long): List<CryptoNav>

    @Query("SELECT uri, name FROM `crypto_nav` WHERE `tid` = :cid AND progressed = 0 ORDER BY name")
    suspend fun getResults(cid: Long): List<SourceUri>

    @Transaction
    @Query("SELECT * FROM `crypto_nav` WHERE `tid` = :cid AND `did` ISNULL ORDER BY IFNULL((SELECT value FROM `system` WHERE `id` = 3), 0)")
    suspend fun getSources(cid: Long): List<CryptoNav>

    @Transaction
    @Query("SELECT * FROM `crypto_nav` WHERE `tid` = :cid AND `did` NOTNULL AND progressed = 0 ORDER BY IFNULL((SELECT value FROM `system` WHERE `id` = 3), 0)")
    suspend fun getTerminals(cid: Long): List<CryptoNav>

    /**
     * Takes the newest row (highest id) among rows with a non-null did whose name is next or
     * finished; Room maps the first result row to the single return value.
     */
    @Transaction
    @Query("SELECT * FROM `crypto_nav` WHERE `tid` = :cid AND `did` NOTNULL AND name IN ('next', 'finished') ORDER BY id DESC")
    suspend fun getLastCryptoNav(cid: Long): CryptoNav

    /**
     * Matches on did, not tid, so it removes every row whose did equals the given id, whatever
     * task it belongs to.
     */
    @Query("DELETE FROM `crypto_nav` WHERE `did` = :cid")
    suspend fun deleteDestinations(cid: Long)

    /**
     * Only an unprogressed row (a source or a destination) whose uri and name both match the old
     * values changes; no match changes nothing.
     */
    @Query("UPDATE crypto_nav SET uri = :uri, name = :name WHERE tid = :cid AND uri = :oldUri AND name = :oldName AND progressed = 0")
    suspend fun updateSource(cid: Long, oldUri: String, oldName: String, uri: String, name: String)

    @Transaction
    suspend fun updateSource(cid: Long, oldSourceUri: SourceUri, newSourceUri: SourceUri) {
        // When the two SourceUri values are equal the write is skipped. Otherwise uris are
        // compared as strings, so the stored uri text must equal oldSourceUri.uri.toString()
        // exactly, or nothing changes.
        if (oldSourceUri == newSourceUri) return
        updateSource(cid, oldSourceUri.uri.toString(), oldSourceUri.name, newSourceUri.uri.toString(), newSourceUri.name)
    }
}
