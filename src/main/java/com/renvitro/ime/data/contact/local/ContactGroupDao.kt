/*
 * Room DAO that adds groups without touching existing ones and upserts contacts, first merging
 * each new contact with its stored row through reserveLocalContactInfo so that local fields carry
 * over into the replacement.
 */
package com.renvitro.ime.data.contact.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contact.InsertableGroup
import com.renvitro.ime.data.cross.contact.reserveLocalContactInfo

@Dao
interface ContactGroupDao {

    /**
     * IGNORE leaves an existing group row untouched, including fields such as its version.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addOrIgnoreContactGroup(group: InsertableGroup)

    /**
     * REPLACE overwrites the whole row, which is why the merge helpers below run first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertInsertableContact(contact: InsertableContact)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertInsertableContact(contacts: List<InsertableContact>)


    /**
     * oldContact is null when the contact has no previous row, and the merged result is what gets
     * stored.
     */
    suspend fun addOrUpdateInsertableContact(
        contact: InsertableContact,
        oldContact: InsertableContact?,
    ) {
        upsertInsertableContact(
            reserveLocalContactInfo(contact, oldContact, false)
        )
    }

    suspend fun addOrUpdateInsertableContact(
        contacts: List<InsertableContact>,
        oldContacts: List<InsertableContact>,
    ) {
        // If oldContacts repeats a userId, associateBy keeps the last one; a contact with no match
        // is merged with null.
        val oldMap = oldContacts.associateBy { it.userId }
        return upsertInsertableContact(contacts.map {
            reserveLocalContactInfo(it, oldMap[it.userId], false)
        })
    }
}
