/*
 * Drives a search screen: keys given to searchContacts pass a 300 ms debounce and are combined
 * with the contact, group and phone-contact lists and the selected tab, and searchAll runs the
 * matching category searches on defaultDispatcher. Results are cached in state per tab in
 * allSearchableMap, a tab 0 search fills all six entries at once so later tab changes can read the
 * cache, and a new key clears it. searchAll must be called to start this pipeline, and each call
 * starts another collection. The goto methods either navigate to a detail screen or fill
 * gotoChatRecordAsync for the view to act on.
 */
package com.renvitro.ime.main.search

import com.airbnb.mvrx.withState
import com.renvitro.ime.base.entity.Quadruple
import com.renvitro.ime.common.extensions.copy as copyMap
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.domin.SortedSearchableChatRecordUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableContactableUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableVaultFileUseCase
import com.renvitro.ime.datasource.search.ChatRecordWithSearchInfo
import com.renvitro.ime.datasource.search.CommonSearchable
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.datasource.search.GroupWithSearchInfo
import com.renvitro.ime.datasource.search.PhoneContactWithSearchInfo
import com.renvitro.ime.datasource.search.VaultFileWithSearchInfo
import com.renvitro.ime.datasource.search.searchByKey
import com.renvitro.ime.persistent.proto.GroupContactableId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

class SearchContactableViewModel(
    private val contactableRepo: ContactableRepo,
    private val userPreference: UserPreference,
    private val defaultDispatcher: CoroutineDispatcher,
    private val sortedSearchableChatRecordUseCase: SortedSearchableChatRecordUseCase,
    private val sortedSearchableContactableUseCase: SortedSearchableContactableUseCase,
    private val sortedSearchableVaultFileUseCase: SortedSearchableVaultFileUseCase
) :
    MarvelViewModel<SearchContactableState>(SearchContactableState()) {
    /**
     * Latest raw key; as a StateFlow it drops a value equal to the current one, and its initial
     * empty key also passes the debounce once searchAll collects.
     */
    private val searchKey = MutableStateFlow("")

    /**
     * Rapid typing yields one search after 300 ms without change. A key changed and changed back
     * within that time arrives again, as searchContacts has cleared its results.
     */
    private val debounceSearchKey = searchKey
        .debounce(300L)

    private val tabPositionFlow = MutableStateFlow(0)

    /**
     * These three lists are combined in searchAll, so any update to them re-runs the search for
     * the current tab.
     */
    private val searchableContactFlow =
        sortedSearchableContactableUseCase.getSearchableContacts()
    private val searchableGroupFlow =
        sortedSearchableContactableUseCase.getSearchableGroups()
    private val searchablePhoneContactFlow =
        sortedSearchableContactableUseCase.getSearchablePhoneContacts()

    /**
     * Team id 0 marks a personal account; only then does the tab 0 search include phone contacts.
     */
    fun isPersonalAccount() = userPreference.currentTeamId == 0L

    fun searchAll() {
        // The block below runs again with the latest debounced key whenever a list or the tab
        // changes, but only after every source has produced a value.
        combine(
            searchableContactFlow,
            searchableGroupFlow,
            searchablePhoneContactFlow,
            tabPositionFlow
        ) { contactList, groupList, phoneContactList, tabPosition ->
            Quadruple(
                contactList,
                groupList,
                phoneContactList,
                tabPosition
            )
        }
            .combine(debounceSearchKey) { quadruple, key ->
                // Reuse the results already held for this tab when there are any
                val searched = awaitState().allSearchableMap[quadruple.fourth]
                // An empty cached list counts as missing, so a tab whose last search found nothing
                // is searched again.
                if (searched.isNullOrEmpty()) {
                    Triple(key, when (quadruple.fourth) {
                        // Tab 0 joins the categories in a fixed order, each sorted on its own, so
                        // chat records come before contacts, groups, vault files and phone
                        // contacts rather than being merged into one ranking.
                        0 -> mutableListOf<CommonSearchable>().apply {
                            addAll(
                                sortedSearchableChatRecordUseCase.searchByKey(key)
                                    .sorted()
                            )
                            addAll(quadruple.first.searchByKey(key).sorted())
                            addAll(quadruple.second.searchByKey(key).sorted())
                            addAll(
                                sortedSearchableVaultFileUseCase.searchByKey(key)
                                    .sorted()
                            )

                            if (isPersonalAccount()) {
                                addAll(quadruple.third.searchByKey(key).sorted())
                            }
                        }
                        1 -> mutableListOf<CommonSearchable>().apply {
                            addAll(
                                sortedSearchableChatRecordUseCase.searchByKey(key)
                                    .sorted()
                            )
                        }
                        2 -> mutableListOf<CommonSearchable>().apply {
                            addAll(quadruple.first.searchByKey(key).sorted())
                        }
                        3 -> mutableListOf<CommonSearchable>().apply {
                            addAll(quadruple.second.searchByKey(key).sorted())
                        }
                        4 -> mutableListOf<CommonSearchable>().apply {
                            addAll(
                                sortedSearchableVaultFileUseCase.searchByKey(key)
                                    .sorted()
                            )
                        }
                        5 -> mutableListOf<CommonSearchable>().apply {
                            addAll(quadruple.third.searchByKey(key).sorted())
                        }
                        else -> {
                            // Positions above 5 yield an empty list, which is stored but never
                            // reused.
                            mutableListOf<CommonSearchable>()
                        }
                    }, quadruple.fourth)
                } else {
                    // Cached results are passed on unchanged, for example after changeTab moves to
                    // a tab that an earlier tab 0 search has already filled.
                    Triple(key, searched, quadruple.fourth)
                }
            }
            .execute(defaultDispatcher) {
                // The result is stored under the tab it was searched for, which changeTab may have
                // left by now. Every result also increments searchedResultRound.
                val searchedTab = it()?.third ?: tabPosition
                copy(
                    searchedResultRound = searchedResultRound + 1,
                    searchKey = it()?.first,
                    isSearching = false,
                    allSearchableMap = when (searchedTab) {
                        // Splitting the tab 0 list by type fills tabs 1 to 5 in one pass. Example:
                        // a personal account searching on tab 0 stores the full list under 0 and
                        // its groups under 3, so changeTab(3) finds entry 3 non-empty and reuses
                        // it. A team account's list has no phone contacts, so entry 5 is empty and
                        // tab 5 runs its own search.
                        0 -> allSearchableMap.copyMap(
                            0 to it()?.second,
                            1 to it()?.second?.filterIsInstance<ChatRecordWithSearchInfo>(),
                            2 to it()?.second?.filterIsInstance<ContactWithSearchInfo>(),
                            3 to it()?.second?.filterIsInstance<GroupWithSearchInfo>(),
                            4 to it()?.second?.filterIsInstance<VaultFileWithSearchInfo>(),
                            5 to it()?.second?.filterIsInstance<PhoneContactWithSearchInfo>()
                        )
                        else -> allSearchableMap.copyMap(searchedTab to it()?.second)
                    }
                )
            }
    }

    fun searchContacts(key: String?) {
        // Repeating the key already in state does nothing, so the cached results for it survive.
        if (key == withState(this) { it.searchKey }) {
            return
        }
        if (key == null) {
            return
        }
        // tryEmit on a MutableStateFlow always succeeds, updating the value the debounce waits on.
        searchKey.tryEmit(key)
        // Clearing the map makes searchAll search each tab anew for the new key instead of reusing
        // results of the previous key.
        setState {
            copy(
                searchKey = key,
                isSearching = true,
                allSearchableMap = emptyMap()
            )
        }
    }

    fun changeTab(position: Int) {
        // The tab flow makes searchAll re-evaluate at once with the last debounced key, taking
        // results from the cache when it can.
        tabPositionFlow.tryEmit(position)

        setState { copy(tabPosition = position) }
    }

    fun gotoChatRecord(searchInfo: ChatRecordWithSearchInfo) {
        // Both gotoChatRecord overloads publish through gotoChatRecordAsync; this one only wraps
        // the record's other value.
        suspend { searchInfo.chatRecord.other }.execute {
            copy(gotoChatRecordAsync = it)
        }
    }

    fun gotoContactDetail(searchInfo: ContactWithSearchInfo) {
        // A contact's detail screen is opened by user id and team id.
        withRoute("/contact/contactDetailActivity")
            .withString("user_id", searchInfo.contact.userId)
            .withLong("user_team_id", searchInfo.contact.teamId)
            .navigation()
    }

    fun gotoContactDetail(searchInfo: PhoneContactWithSearchInfo) {
        // Phone contacts are opened by phone, with the name passed as the remark, instead of by
        // user id.
        withRoute("/contact/contactDetailActivity")
            .withString("user_phone", searchInfo.contact.phone)
            .withString("user_remark", searchInfo.contact.name)
            .navigation()
    }

    fun gotoChatRecord(searchInfo: GroupWithSearchInfo) {
        suspend {
            // A group is resolved to its contactable number by group id and team id, and execute
            // writes the result or the failure into gotoChatRecordAsync.
            contactableRepo.getContactableNumber(
                GroupContactableId(
                    searchInfo.group.id,
                    searchInfo.group.teamId
                )
            )
        }.execute {
            copy(gotoChatRecordAsync = it)
        }
    }
}
