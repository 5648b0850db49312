/*
 * Joins all four contact DAOs and the outer-contact source into one local data source, adding sync
 * and mute operations.
 */
package com.renvitro.ime.data.contact.local

import com.renvitro.ime.data.contact.entity.Contact
import kotlinx.coroutines.flow.first

interface ContactLocalDataSource :
    ContactDao,
    ContactGroupDao,
    ContactCipherDao,
    ContactCompositionDao,
    OuterContactLocalDataSource {

    /**
     * 同步最新的联系人
     */
    suspend fun syncToLatestContacts(contacts: List<Contact>)

    suspend fun muteContactImMsg(contact: Contact, isMuteImMsg: Boolean)

    /**
     * Uses the Long overload from ContactCompositionDao and returns its first emission:
     * non-deleted contacts, pinned first.
     */
    suspend fun getNoneDeletedContacts(teamId: Long): List<Contact> =
        getContactsFlow(teamId).first()
}
