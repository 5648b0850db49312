/*
 * Searches contacts, groups and phone contacts by a typed key and keeps per-tab results in the
 * extension-area state. Three contact flows from the use case are combined with the selected tab
 * and a debounced key, and each emission either reuses the cached list or runs a fresh sorted
 * search. searchAll must be called to start that pipeline; searchContacts and changeTab then feed
 * it through the two MutableStateFlows. The selection methods write the chosen contact or group to
 * UserPreference, and addPhoneContact first creates the contact through the use case.
 */
package com.renvitro.ime.inputmethod.view.contact.search

import com.airbnb.mvrx.withState
import com.renvitro.ime.base.entity.Quadruple
import com.renvitro.ime.common.extensions.copy
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.datasource.search.GroupWithSearchInfo
import com.renvitro.ime.datasource.search.PhoneContactWithSearchInfo
import com.renvitro.ime.datasource.search.searchByKey
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class SearchContactViewModel(
    private val userPreference: UserPreference,
    private val defaultDispatcher: CoroutineDispatcher,
    private val selectSearchContactableUseCase: SelectSearchContactableUseCase
) : ExtensionAreaViewModel<SearchContactState>(SearchContactState()) {

    private val searchKey = MutableStateFlow("")
    /**
     * Rapid keystrokes produce one search, for the last key, after 300 ms without change; a key
     * equal to the previous one is dropped.
     */
    private val debounceSearchKey = searchKey.debounce(300L).distinctUntilChanged()

    private val tabPositionFlow = MutableStateFlow(0)

    private val searchableContactFlow = selectSearchContactableUseCase.searchableContacts
    private val searchableGroupFlow = selectSearchContactableUseCase.searchableGroups
    private val searchablePhoneContactFlow = selectSearchContactableUseCase.searchablePhoneContacts

    fun isPersonalAccount(): Boolean {
        // A team id of 0 is treated as a personal account, which is the only case where tab 0
        // includes phone contacts.
        return userPreference.currentTeamId == 0L
    }

    fun searchAll() {
        combine(
            searchableContactFlow,
            searchableGroupFlow,
            searchablePhoneContactFlow,
            tabPositionFlow
        ) { contactList, groupList, phoneList, position ->
            Quadruple(contactList, groupList, phoneList, position)
        }.combine(debounceSearchKey) { lists, key ->
            val state = awaitState()
            val (contacts, groups, phones, tabPosition) = lists
            // Results already cached for this tab and key are reused; otherwise search again
            var result = if (state.searchKey == key) state.allSearchableMap[tabPosition] else null
            // An empty cached list is treated like a missing one, so for example a tab 3 list
            // derived from tab 0 for a non-personal account is searched again.
            if (result.isNullOrEmpty()) {
                result = mutableListOf()
                // Positions 0 to 3 select all types, contacts, groups or phone contacts; any other
                // position yields an empty list.
                when (tabPosition) {
                    0 -> {
                        result.addAll(contacts.searchByKey(key).sorted())
                        result.addAll(groups.searchByKey(key).sorted())
                        if (isPersonalAccount()) {
                            result.addAll(phones.searchByKey(key).sorted())
                        }
                    }
                    1 -> {
                        result.addAll(contacts.searchByKey(key).sorted())
                    }
                    2 -> {
                        result.addAll(groups.searchByKey(key).sorted())
                    }
                    3 -> {
                        result.addAll(phones.searchByKey(key).sorted())
                    }
                }
            }
            key to result
        }.execute(defaultDispatcher) {

            val tabPosition = tabPosition
            // A tab 0 result already holds every type, so it also fills tabs 1 to 3 by type and
            // spares them a new search when the user switches tab.
            val allSearchableMap = if (tabPosition == 0) {
                val result = it()?.second
                allSearchableMap.copy(
                    0 to result,
                    1 to result?.filterIsInstance<ContactWithSearchInfo>(),
                    2 to result?.filterIsInstance<GroupWithSearchInfo>(),
                    3 to result?.filterIsInstance<PhoneContactWithSearchInfo>()
                )
            } else {
                allSearchableMap.copy(tabPosition to it()?.second)
            }
            copy(
                searchedResultRound = searchedResultRound + 1,
                searchKey = it()?.first,
                allSearchableMap = allSearchableMap,
                isSearching = false
            )
        }
    }

    fun searchContacts(key: String?) {
        // Calling again with the key already in state does nothing, and a null key returns before
        // anything is emitted.
        if (key == withState(this) { it.searchKey }) return
        searchKey.tryEmit(key ?: return)
        setState {
            // The cache is cleared so results for an older key are not reused, and isSearching
            // stays true until the reducer stores the next result.
            copy(searchKey = key, isSearching = true, allSearchableMap = mapOf())
        }
    }

    fun changeTab(position: Int) {
        // Emitting the position re-runs the combined search with the current debounced key, which
        // usually hits the cache.
        tabPositionFlow.tryEmit(position)
        setState {
            copy(tabPosition = position)
        }
    }

    fun selectContact(searchInfo: ContactWithSearchInfo) {
        userPreference.saveSelectedContact(
            searchInfo.contact.userId,
            searchInfo.contact.isOuterContact
        )
    }

    fun selectContact(searchInfo: PhoneContactWithSearchInfo) {
        // Only phone contacts already added may be selected; others throw IllegalStateException
        // and must go through addPhoneContact.
        check(searchInfo.contact.isAdded)
        userPreference.saveSelectedContact(searchInfo.contact.userId)
    }

    fun selectGroup(searchInfo: GroupWithSearchInfo) {
        userPreference.saveSelectedGroup(searchInfo.group.id)
    }

    fun addPhoneContact(searchInfo: PhoneContactWithSearchInfo, withSelected: Boolean) {
        check(!searchInfo.contact.isAdded)
        suspend {
            val contact = selectSearchContactableUseCase.addContactFromPhone(
                searchInfo.contact.phone,
                searchInfo.contact.name
            )
            if (withSelected) {
                userPreference.saveSelectedContact(contact.userId)
            }
            // The loading state ends up holding whether the new contact was also selected.
            withSelected
        }.execute {
            copy(loading = it)
        }
    }
}
