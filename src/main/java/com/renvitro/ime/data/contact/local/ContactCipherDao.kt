/*
 * Room DAO for per-user rows in ContactCipher.TABLE: it reads, upserts, clears or replaces a
 * contact's public key.
 */
package com.renvitro.ime.data.contact.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renvitro.ime.data.contact.entity.ContactCipher

@Dao
interface ContactCipherDao {

    /**
     * Returns null when no row exists for userId.
     */
    @Query("select * from ${ContactCipher.TABLE} where userId == :userId limit 1")
    suspend fun getContactCipher(userId: String): ContactCipher?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOrUpdateContactCipher(contactCipherInfo: ContactCipher)

    /**
     * Clears the key to an empty string rather than NULL and returns the number of rows changed,
     * which is 0 when the user has no row.
     */
    @Query("update ${ContactCipher.TABLE} set pubKey = '' where userId = :userId")
    suspend fun clearContactPkcPubKey(userId: String): Int

    @Query("SELECT count(*) > 0 FROM ${ContactCipher.TABLE} where userId == :userId")
    suspend fun isContactCipherExists(userId: String): Boolean

    /**
     * Only updates an existing row and never inserts one. It also sets isWriteEncrypted to 1 and
     * overwrites keyType even when type is null.
     */
    @Query("update ${ContactCipher.TABLE} set pubKey = :pubKey, version = :version, keyType = :type, isWriteEncrypted=1 where userId = :userId")
    suspend fun upgradeContactPkcPubKey(userId: String, pubKey: String, version: Int, type: String?)
}
