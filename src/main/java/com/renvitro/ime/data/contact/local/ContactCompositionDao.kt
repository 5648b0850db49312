/*
 * Room DAO over Contact.TABLE, where a row is found by userId together with myTeamId, and the
 * queries treat myTeamId 0 as the personal list. Reads are exposed as Room Flows, and the suspend
 * helpers at the end take only the current emission. Every list query leaves out soft-deleted rows
 * and puts pinned contacts first, then the most recently active.
 */
package com.renvitro.ime.data.contact.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renvitro.ime.data.contact.entity.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Dao
interface ContactCompositionDao {

    /**
     * REPLACE overwrites a conflicting row as a whole instead of merging its fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOrUpdateContact(contact: Contact, myTeamId: Long = contact.teamId)


    /**
     * IFNULL keeps the stored keyType when null is passed, but pubKey is written as given, so a
     * null pubKey clears it. Only existing rows are updated.
     */
    @Query(
        """
    update ${Contact.TABLE} set 
    pubKey = :pubKey,
    version = :version,
    keyType = IFNULL( :keyType , keyType),
    isWriteEncrypted = 1
    where userId = :userId
"""
    )
    suspend fun saveContactPkcPubKey(
        userId: String,
        pubKey: String?,
        version: Int,
        keyType: String? = null,
    )


    /**
     * LIMIT 1 makes the Flow emit null when nothing matches; isOuterContact defaults to false in
     * the method.
     */
    @Query(
        """SELECT * FROM ${Contact.TABLE} WHERE userId == :userId AND myTeamId == :myTeamId AND isOuterContact == :isOuterContact LIMIT 1"""
    )
    fun getContactFlow(
        userId: String,
        myTeamId: Long,
        isOuterContact: Boolean = false,
    ): Flow<Contact?>

    @Query(
        """SELECT * FROM ${Contact.TABLE} WHERE myTeamId == 0 AND isDeleted == 0 order by isTop desc, activeTime DESC"""
    )
    /**
     * Emits only personal contacts, meaning rows with myTeamId 0.
     */
    fun getPersonalContactsFlow(): Flow<List<Contact>>

    @Query("""SELECT * FROM ${Contact.TABLE} WHERE myTeamId == :myTeamId AND isDeleted == 0 order by isTop desc, activeTime DESC""")
    fun getContactsFlow(myTeamId: Long): Flow<List<Contact>>


    /**
     * Spans every myTeamId, so personal and team contacts are mixed in one list.
     */
    @Query("""SELECT * FROM ${Contact.TABLE} WHERE isDeleted == 0 order by isTop desc, activeTime DESC""")
    fun getCurrentAccountContactsFlow(): Flow<List<Contact>>

    /**
     * This is a soft delete: the row stays in the table but drops out of every list query here.
     */
    @Query("UPDATE ${Contact.TABLE} set isDeleted = 1 WHERE userId == :userId and myTeamId == :teamId")
    suspend fun markContactsAsDeleted(userId: String, teamId: Long)

    /**
     * Affects only the personal row (myTeamId 0); the team rows for the same user keep their
     * isTop.
     */
    @Query("update ${Contact.TABLE} set isTop = 0 where userId == :userId and myTeamId == 0")
    suspend fun resetTopContact(userId: String)

    @Query("update ${Contact.TABLE} set isTop = 1 where userId == :userId and myTeamId == 0")
    suspend fun setTopContact(userId: String)

    /**
     * phone is used as a LIKE pattern exactly as passed, so the caller supplies any wildcards. The
     * results are capped at 10 personal, non-deleted contacts.
     */
    @Query("SELECT * FROM ${Contact.TABLE} WHERE phone like :phone AND myTeamId == 0 AND isDeleted == 0 order by isTop desc, activeTime DESC limit 10")
    suspend fun searchContactsByPhone(phone: String): List<Contact>

    /**
     * first() takes the Flow's first emission and then stops collecting, which gives a single read
     * that returns null when there is no row.
     */
    suspend fun getContact(
        userId: String,
        myTeamId: Long,
        isOuterContact: Boolean = false,
    ): Contact? = getContactFlow(userId, myTeamId, isOuterContact).first()

    /**
     * Room emits an empty list when nothing matches.
     */
    suspend fun getCurrentAccountContacts(): List<Contact>? =
        getCurrentAccountContactsFlow().first()
}
