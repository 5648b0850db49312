/*
 * Implements the local contactable source by handing the DAO and data-store calls to the injected
 * instances and building combined lookups on top of them. getContactableNumber holds a mutex
 * across its read and its write, so two concurrent calls cannot both see a missing row and both
 * insert it. The other lookups derive a nullable number, a type or a mute-state flow from DAO
 * reads.
 */
package com.renvitro.ime.data.contactable.local

import com.renvitro.ime.data.contactable.entity.ContactableLocalEntity
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.persistent.proto.ContactableDataStore
import com.renvitro.ime.persistent.proto.type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex

/**
 * Contactable local data source impl.
 *
 */

internal class ContactableLocalDataSourceImpl(
    private val contactableDao: ContactableDao,
    contactableDataStore: ContactableDataStore,
) : ContactableLocalDataSource, ContactableLocalRepository, ContactableDao by contactableDao, ContactableDataStore by contactableDataStore {

    private val mutex = Mutex()

    override suspend fun getContactableNumber(
        contactableId: ContactableId,
        isMuteImMsg: Boolean?,
        updateContactable: Boolean,
    ): Long {
        // The lock is taken before try, so the unlock in finally runs only once the lock is held.
        mutex.lock()
        return try {
            val contactable = getContactable(contactableId.id, contactableId.id2)
            if (contactable == null) {
                val newContactable = ContactableLocalEntity(
                    id = contactableId.id,
                    id2 = contactableId.id2,
                    type = contactableId.type,
                    teamId = contactableId.teamId,
                    activeTime = 0,
                    isMuteImMsg = isMuteImMsg ?: false,
                )
                // The value returned by addContactable becomes the result for a newly created row.
                addContactable(newContactable)
            } else {
                // The row is rewritten only when updateContactable is true and the team or a
                // given mute state differs.
                if (updateContactable && (contactable.teamId != contactableId.teamId || (isMuteImMsg != null && contactable.isMuteImMsg != isMuteImMsg))) {
                    val newContactable = contactable.copy(
                        teamId = contactableId.teamId,
                        isMuteImMsg = isMuteImMsg ?: contactable.isMuteImMsg,
                    )
                    // The copied row keeps its existing number, so writing it through
                    // addContactable updates that contactable.
                    addContactable(newContactable)
                }
                // The stored number is returned whether or not the row was rewritten.
                contactable.number
            }
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun getContactableNumberOrNull(contactableId: ContactableId): Long? {
        val number = contactableNumber(contactableId.id, contactableId.id2)
        // A zero or negative number from the DAO is reported as no contactable.
        if (number <= 0L) return null
        return number
    }

    override suspend fun getContactableType(number: Long): ContactableType? {
        return getContactable(number)?.type
    }

    override fun getContactableMuteStateFlow(number: Long): Flow<Boolean> {
        return getContactableFlow(number).map {
            // A missing row emits false rather than null.
            it?.isMuteImMsg ?: false
        }
    }
}
