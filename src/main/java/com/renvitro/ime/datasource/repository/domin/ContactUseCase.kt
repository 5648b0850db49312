/*
 * Wraps a ContactRepository, passing its members through to it, and adds contact flows: the
 * personal list for team 0, and a sorted list that follows the current team id from
 * UserPreference, re-querying whenever the team changes. Initial characters of shown names are
 * cached for the life of the instance.
 */
package com.renvitro.ime.datasource.repository.domin

import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.search.PinyinSearchInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

class ContactUseCase(private val contactRepo: ContactRepository, private val userPreference: UserPreference) :
    ContactRepository by contactRepo {

    /**
     * Keyed by shownName and never cleared, so it grows with each distinct name seen.
     */
    private val initialCharCache = HashMap<String, String>()

    // Contacts of the personal (team 0) scope
    fun getMyContacts(): Flow<List<Contact>> = contactRepo.getContactsFlow(0L).distinctUntilChanged()

    suspend fun updateMyContacts() {
        contactRepo.syncPersonalContacts()
    }

    // Re-queries the contacts whenever the current team changes and sorts them by initial character
    fun getAllSortedContacts(): Flow<List<SortableContact>> = userPreference.currentTeamIdFlow
        .transformLatest {
            // transformLatest cancels the previous team's query first, so the search cache starts
            // empty for each team.
            searchInfoCache.clear()
            emitAll(
                contactRepo.getContactsFlow(it)
            )
        }.catch {
            // Only logs, and an upstream failure ends the flow without emitting anything further.
            Timber.e(it)
        }
        .filterNotNull()
        .map { sortContactsByInitialChar(it) }

    internal val searchInfoCache = HashMap<String, PinyinSearchInfo>()

    /**
     * Negating topOrder puts topOrder 3 before 1, and ties fall back to SortableContact's own
     * ordering.
     */
    internal fun sortContactsByInitialChar(contacts: List<Contact>): List<SortableContact> {
        // Higher top order first, then the natural order of SortableContact
        return contacts.map { contact ->
            contact.withInitialChar()
        }.sortedWith(compareBy({ -it.contact.topOrder }, { it }))
    }

    private fun Contact.withInitialChar(): SortableContact {
        val initialChar =
            initialCharCache[shownName] ?: getInitialChar(shownName).also {
                initialCharCache[shownName] = it
            }
        return SortableContact(this, initialChar)
    }
}
