/*
 * Redeclares ContactGroupDao's suspend operations as abstract members: insert-or-ignore for a
 * group, and contact upserts for a single contact or a list.
 */
package com.renvitro.ime.data.db.dao

import com.renvitro.ime.data.contact.local.ContactGroupDao
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contact.InsertableGroup

interface ContactGroupDaoImpl : ContactGroupDao {
    override suspend fun addOrIgnoreContactGroup(group: InsertableGroup)

    override suspend fun upsertInsertableContact(contact: InsertableContact)

    override suspend fun upsertInsertableContact(contacts: List<InsertableContact>)
}
