/*
 * Wraps each group member, converted to a Contact, with the initial character and pinyin search
 * info of its shown name, and returns the list either unsorted or sorted, directly or as a
 * one-shot flow. Both lists are cached in fields, so the repository is read only while allContacts
 * is still null.
 */
package com.renvitro.ime.datasource.repository.domin

import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SortedSearchableGroupMemberUseCase(
    private val groupRepo: GroupRepo,
    private val pinyinInfoUseCase: PinyinInfoUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
) {

    /**
     * Set only when the sorted path loads the members itself; it stays null if allContacts already
     * existed.
     */
    private var sortedContacts: List<GroupMemberWithSearchInfo>? = null
    /**
     * Once set, it is returned for any groupId passed later.
     */
    private var allContacts: List<GroupMemberWithSearchInfo>? = null

    suspend fun getSortedGroupMembers(groupId: String): List<GroupMemberWithSearchInfo> {
        return sortedContacts ?: withContext(defaultDispatcher) {
            // When allContacts is already held, it is sorted again on every call and not stored.
            // Sorting uses the natural order of GroupMemberWithSearchInfo on defaultDispatcher.
            allContacts?.sorted() ?: getGroupMembers(groupId).sorted().also { sortedContacts = it }
        }
    }

    suspend fun getGroupMembers(groupId: String): List<GroupMemberWithSearchInfo> {
        return allContacts ?: withContext(defaultDispatcher) {
            groupRepo.getGroupMembers(groupId).map { it.toContact() }.map {
                GroupMemberWithSearchInfo(
                    it,
                    it.shownName.getInitialChar(),
                    pinyinInfoUseCase.getSearchInfo(it.shownName)
                )
            }.also { allContacts = it }
        }
    }

    fun getSortedGroupMembersFlow(groupId: String): Flow<List<GroupMemberWithSearchInfo>> {
        // Each collection emits once, using the cached list when one is present.
        return flow { emit(getSortedGroupMembers(groupId)) }
    }

    fun getGroupMembersFlow(groupId: String): Flow<List<GroupMemberWithSearchInfo>> {
        return flow { emit(getGroupMembers(groupId)) }
    }

    /**
     * Passes null as the second argument and 0L as the sixth, with flag given by name.
     */
    private fun GroupMember.toContact(): Contact {
        return Contact(userId,
            null,
            name,
            remark,
            avatar,
            0L,
            teamId,
            memberType,
            flag = flag)
    }

}
