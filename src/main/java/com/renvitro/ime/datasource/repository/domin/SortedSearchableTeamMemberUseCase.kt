/*
 * Builds the current team's member list for searching by wrapping each contact and outer contact
 * with its initial character and pinyin search info. Both source flows restart whenever the
 * current team id changes. getTeamMembers merges them and records each emitted list in the two
 * cache fields. getSortedTeamMembers reads those fields to avoid re-collecting or re-sorting.
 * getSortedOuterTeamMembers maps outer contacts alone and leaves the cache untouched.
 */
package com.renvitro.ime.datasource.repository.domin

import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Team members (contacts and outer contacts) of the current team, with pinyin search info.
 */
@Suppress("MemberVisibilityCanBePrivate")
class SortedSearchableTeamMemberUseCase(userPreference: UserPreference,
                                        private val contactRepository: ContactRepository,
                                        internal val pinyinInfoUseCase: PinyinInfoUseCase,
                                        private val defaultDispatcher: CoroutineDispatcher
) {


    /**
     * 得到指定team的 自己可见通讯录
     */
    private val contactStateFlow = userPreference.currentTeamIdFlow.flatMapLatest { teamId ->
        contactRepository.getContactsFlow(teamId)
    }

    /**
     * flatMapLatest cancels the previous team's outer-contact flow when the team id changes.
     */
    private val outerContactStateFlow = userPreference.currentTeamIdFlow.flatMapLatest { teamId ->
        contactRepository.getOuterContactsFlow(teamId)
    }

    // Last list emitted by getTeamMembers()
    private var allContacts: List<GroupMemberWithSearchInfo>? = null
    /**
     * Stays null until a sorted list is computed from a fresh collection, and is reset on every
     * new emission.
     */
    private var sortedContacts: List<GroupMemberWithSearchInfo>? = null

    suspend fun getSortedTeamMembers(): List<GroupMemberWithSearchInfo> {

        // Order of checks: the cached sorted list, then the last emitted list, then a one-shot
        // collection.
        if(sortedContacts == null) return withContext(defaultDispatcher) {
            // Already collected members are sorted without being cached
            allContacts?.let { return@withContext it.sorted() }
            // first() runs onEach before returning, which clears sortedContacts. The apply block
            // runs afterwards, so the sorted result is kept.
            getTeamMembers().first().sorted().apply {
                sortedContacts = this
            }
        } else return sortedContacts!!

    }


    /**
     * combine emits only after both flows have emitted once, then again whenever either one
     * changes. Contacts come before outer contacts in the list.
     */
    fun getTeamMembers(): Flow<List<GroupMemberWithSearchInfo>> =
        contactStateFlow.combine(outerContactStateFlow) { contacts, outerContacts ->
            buildList {
                addAll(contacts.map {
                    GroupMemberWithSearchInfo(
                        it,
                        it.shownName.getInitialChar(),
                        pinyinInfoUseCase.getSearchInfo(it.shownName)
                    )
                })
                addAll(outerContacts.map {
                    GroupMemberWithSearchInfo(it.contact, it.shownName.getInitialChar(), pinyinInfoUseCase.getSearchInfo(it.shownName))
                })
            }
        }.onEach {
            // Any consumer collecting this flow refreshes the cache used by getSortedTeamMembers.
            allContacts = it
            sortedContacts = null
        }.flowOn(defaultDispatcher)



    /**
     * Outer team members that user can see.
     */
    fun getSortedOuterTeamMembers(): Flow<List<GroupMemberWithSearchInfo>> =
        outerContactStateFlow.map {
            // Sorted on every emission, with no caching.
            it.map { c ->
                GroupMemberWithSearchInfo(c.contact, c.shownName.getInitialChar(), pinyinInfoUseCase.getSearchInfo(c.shownName))
            }.sorted()
        }


}
