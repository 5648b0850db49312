/*
 * Reads and writes one contact cipher row per user (public key, version, type, symmetric cipher)
 * through DaoSupport, mapping each cursor column by name. addOrUpdateContactCipher rewrites the
 * whole row. The other write calls patch the key fields of a row that already exists. A plain
 * UPDATE whose userId matches no row changes nothing, so a new user's row has to be added first.
 */
package com.renvitro.ime.data.contact.local

import androidx.room.RoomDatabase
import com.renvitro.ime.data.contact.entity.ContactCipher
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.db.strOrNull

/** [ContactCipherDao] on `contact_cipher` (ContactCipher.TABLE), one row per user. */
class ContactCipherDao_Impl(db: RoomDatabase) : ContactCipherDao {
    private val d = DaoSupport(db)

    override suspend fun getContactCipher(userId: String): ContactCipher? =
        d.first("SELECT * FROM ${ContactCipher.TABLE} WHERE userId = ? LIMIT 1", userId) { c ->
            ContactCipher(
                userId = c.str("userId"), pubKey = c.strOrNull("pubKey"), version = c.int("version"),
                type = c.strOrNull("type"), symCipher = c.strOrNull("symCipher"),
            )
        }

    /**
     * OR REPLACE deletes a row that clashes on the table's key or a unique constraint and inserts
     * this one, so every column is rewritten, null ones included.
     */
    override suspend fun addOrUpdateContactCipher(contactCipherInfo: ContactCipher) {
        d.insert(ContactCipher.TABLE, "OR REPLACE", listOf(linkedMapOf<String, Any?>(
            "userId" to contactCipherInfo.userId, "pubKey" to contactCipherInfo.pubKey,
            "version" to contactCipherInfo.version, "symCipher" to contactCipherInfo.symCipher,
            "type" to contactCipherInfo.type,
        )))
    }

    override suspend fun clearContactPkcPubKey(userId: String): Int =
        d.exec("UPDATE ${ContactCipher.TABLE} SET pubKey = '' WHERE userId = ?", userId)

    /**
     * COUNT(*) > 0 yields 0 or 1 in SQLite; the elvis gives false if first returns no value.
     */
    override suspend fun isContactCipherExists(userId: String): Boolean =
        d.first("SELECT COUNT(*) > 0 FROM ${ContactCipher.TABLE} WHERE userId = ?", userId) { it.getInt(0) != 0 } ?: false

    override suspend fun upgradeContactPkcPubKey(userId: String, pubKey: String, version: Int, type: String?) {
        d.exec("UPDATE ${ContactCipher.TABLE} SET pubKey = ?, version = ?, type = ? WHERE userId = ?", pubKey, version, type, userId)
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
