/*
 * Stores contact groups and contacts through DaoSupport. Groups are inserted OR IGNORE, so a
 * stored group with the same key stays as it was. Contacts are inserted OR REPLACE, so a stored
 * contact's row is deleted and rewritten with every column of the new one.
 */
package com.renvitro.ime.data.db.dao

import androidx.room.RoomDatabase
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contact.InsertableGroup
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.chatGroupRow
import com.renvitro.ime.data.db.groupMemberRow

/** [ContactGroupDaoImpl]: contact groups into `chat_group` (kept if there), contacts into `group_member` (replaced). */
class ContactGroupDaoImpl_Impl(db: RoomDatabase) : ContactGroupDaoImpl {
    private val d = DaoSupport(db)

    override suspend fun addOrIgnoreContactGroup(group: InsertableGroup) {
        d.insert(InsertableGroup.TABLE, "OR IGNORE", listOf(chatGroupRow(group)))
    }

    override suspend fun upsertInsertableContact(contact: InsertableContact) {
        d.insert(InsertableContact.CONTACT_TABLE, "OR REPLACE", listOf(groupMemberRow(contact)))
    }

    /**
     * The whole list goes in one transaction, so a failure part way through leaves none of the
     * contacts written.
     */
    override suspend fun upsertInsertableContact(contacts: List<InsertableContact>) {
        d.insert(InsertableContact.CONTACT_TABLE, "OR REPLACE", contacts.map(::groupMemberRow))
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
