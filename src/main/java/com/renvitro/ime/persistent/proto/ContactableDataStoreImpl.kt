/*
 * Tracks which contactable (contact, outer contact or group) is selected for each team, in a
 * persistent map keyed by the current team id as a string. Reads map the store's data to the
 * current team's entry and fall back to the default ContactableId when it has none. Each write
 * launches on the given scope and replaces or removes only that team's entry.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ContactableDataStoreImpl(
    internal val dataStore: ContactablePersistentDataStore,
    internal val userPref: UserPref,
    private val userCoroutineScope: CoroutineScope
) : ContactableDataStore {

    /**
     * Set only as selectedContactableIdFlow emits, so it stays true until that flow is collected.
     */
    override var isSelectedContactEmpty: Boolean = true

    @OptIn(ExperimentalCoroutinesApi::class)
    override val selectedContactableIdFlow: Flow<ContactableId> = userPref
        .currentTeamIdFlow
        .transformLatest {
            emitAll(dataStore.data
                .map { it.selectedContactableMap[teamIdAsKey] ?: ContactableId.getDefaultInstance() })
        }
        .distinctUntilChanged()
        .onEach {
            isSelectedContactEmpty = it == ContactableId.getDefaultInstance()
        }

    override suspend fun selectedContactableId(): ContactableId {
        return dataStore.data
            .map { it.selectedContactableMap[teamIdAsKey] ?: ContactableId.getDefaultInstance() }
            .first()
    }

    override fun saveSelectedContactable(contactableId: ContactableId): Job {
        // The returned Job lets callers join it to wait until the write is stored.
        return userCoroutineScope.launch {
            dataStore.updateData { contactablesMap ->
                contactablesMap.toBuilder()
                    .putSelectedContactable(teamIdAsKey, contactableId)
                    .build()
            }
        }
    }

    override fun saveSelectedContact(userId: String, isOuterContact: Boolean): Job {
        return userCoroutineScope.launch {
            dataStore.updateData { contactablesMap ->
                contactablesMap.toBuilder()
                    .putSelectedContactable(teamIdAsKey, if (isOuterContact) {
                        OuterContactContactableId(userId, userPref.currentTeamId)
                    } else {
                        ContactContactableId(userId, userPref.currentTeamId)
                    })
                    .build()
            }
        }
    }

    override fun saveSelectedGroup(groupId: String): Job {
        return userCoroutineScope.launch {
            dataStore.updateData { contactablesMap ->
                contactablesMap.toBuilder()
                    .putSelectedContactable(teamIdAsKey, GroupContactableId(groupId, userPref.currentTeamId))
                    .build()
            }
        }
    }

    override fun clearSelectedContact(): Job {
        return userCoroutineScope.launch {
            dataStore.updateData { contactablesMap ->
                contactablesMap.toBuilder()
                    .removeSelectedContactable(teamIdAsKey)
                    .build()
            }
        }
    }

    /**
     * Read fresh on each access, so each update uses the team that is current when its block runs.
     */
    private val teamIdAsKey: String
        get() = userPref.currentTeamId.toString()
}
