/*
 * Combines the DAO, composition DAO and data store contracts, and adds a find-or-create lookup of
 * a contactable's number.
 */
package com.renvitro.ime.data.contactable.local

import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.persistent.proto.ContactableDataStore

/**
 * Contactable local data source.
 *
 */
interface ContactableLocalDataSource : ContactableDao, ContactableCompositionDao, ContactableDataStore {

    /**
     * A null isMuteImMsg leaves an existing mute state unchanged.
     */
    suspend fun getContactableNumber(
        contactableId: ContactableId,
        isMuteImMsg: Boolean?,
        updateContactable: Boolean,
    ): Long
}
