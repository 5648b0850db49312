/*
 * Keeps, per crypto task (cid), the ordered list of URIs the task reads from and writes to, in
 * crypto_nav, through DaoSupport. The two insert calls write whole rows with OR REPLACE, turning
 * each Uri into a string with UriConverter. The readers pick rows by their isSource value (1, 0 or
 * 2), sort by `order`, and map them to CryptoNav or SourceUri. deleteDestinations and updateSource
 * edit rows already stored for a task.
 */
package com.renvitro.ime.data.cryptotask.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoNavLocalEntity
import com.renvitro.ime.data.cryptotask.entity.CryptoNavTerminal
import com.renvitro.ime.data.cryptotask.entity.CryptoTaskConstant
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.entity.UriConverter
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.roomNull
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.db.strOrNull

/**
 * [CryptoNavDao] on `crypto_nav`: a task's sources have `isSource` 1, its destinations 0 and its
 * terminals (CryptoNavTerminal) 2; a terminal reads back as a source, as Room reads a non-zero
 * integer into a Boolean.
 */
class CryptoNavDao_Impl(db: RoomDatabase) : CryptoNavDao {
    private val d = DaoSupport(db)

    /**
     * isSource is read as non-zero, so a terminal row (2) maps to true just like a source. Callers
     * tell the two apart only by which query fetched the row.
     */
    private fun toNav(c: Cursor) = CryptoNav(
        cid = c.long("cid"), isSource = c.int("isSource") != 0, order = c.int("order"),
        sourceUri = SourceUri(UriConverter.stringToUri(c.str("uri")), c.str("name")), metadata = c.strOrNull("metadata"),
    )

    /**
     * With OR REPLACE, an entry that clashes with a stored row on the table's key or a unique
     * constraint replaces that row instead of failing.
     */
    override suspend fun addCryptoNavTerminal(cryptoNav: List<CryptoNavTerminal>) {
        d.insert("crypto_nav", "OR REPLACE", cryptoNav.map {
            linkedMapOf<String, Any?>(
                "cid" to it.cid, "uri" to UriConverter.uriToString(it.uri), "name" to it.name,
                "isSource" to it.isSource, "order" to it.order, "metadata" to it.metadata,
            )
        })
    }

    override suspend fun addCryptoNav(cryptoNav: List<CryptoNavLocalEntity>) {
        d.insert("crypto_nav", "OR REPLACE", cryptoNav.map {
            linkedMapOf<String, Any?>(
                "cid" to it.cid, "uri" to UriConverter.uriToString(it.uri), "name" to it.name,
                "isSource" to it.isSource, "order" to it.order, "metadata" to it.metadata,
            )
        })
    }

    /** Sources and destinations, terminals left out. */
    override suspend fun getCryptoNav(cid: Long): List<CryptoNav> =
        d.list("SELECT * FROM crypto_nav WHERE cid = ? AND isSource != 2 ORDER BY `order`", cid, map = ::toNav)

    /** What a download task made: its terminals, the decrypted files. */
    override suspend fun getResults(cid: Long): List<SourceUri> =
        d.list("SELECT uri, name FROM crypto_nav WHERE cid = ? AND isSource = 2 ORDER BY name", cid) {
            // Sorts by name rather than `order`, and reads the two selected columns by position.
            SourceUri(UriConverter.stringToUri(it.getString(0)), it.getString(1))
        }

    /**
     * `order` is backquoted because ORDER is an SQL keyword.
     */
    override suspend fun getSources(cid: Long): List<CryptoNav> =
        d.list("SELECT * FROM crypto_nav WHERE cid = ? AND isSource = 1 ORDER BY `order`", cid, map = ::toNav)

    override suspend fun getTerminals(cid: Long): List<CryptoNav> =
        d.list("SELECT * FROM crypto_nav WHERE cid = ? AND isSource = 2 ORDER BY `order`", cid, map = ::toNav)

    /** The last destination. */
    override suspend fun getLastCryptoNav(cid: Long): CryptoNav =
        d.first("SELECT * FROM crypto_nav WHERE cid = ? AND isSource = 0 ORDER BY `order` DESC LIMIT 1", cid, map = ::toNav)
            ?: roomNull()

    /** The root destination (its protocol message's) stays: retrieved payloads replace only the files' destinations. */
    override suspend fun deleteDestinations(cid: Long) {
        // Only destination rows (isSource 0) whose `order` is below ROOT_DESTINATION_ORDER are
        // removed. Sources, terminals and destinations at or above that order stay.
        d.exec("DELETE FROM crypto_nav WHERE cid = ? AND isSource = 0 AND `order` < ?", cid, CryptoTaskConstant.ROOT_DESTINATION_ORDER)
    }

    /**
     * Matches the old uri and name together within the task, whatever the row's isSource value,
     * and rewrites every row that matches; nothing changes when none does.
     */
    override suspend fun updateSource(cid: Long, oldUri: String, oldName: String, uri: String, name: String) {
        d.exec(
            "UPDATE crypto_nav SET uri = ?, name = ? WHERE cid = ? AND uri = ? AND name = ?",
            uri, name, cid, oldUri, oldName,
        )
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
