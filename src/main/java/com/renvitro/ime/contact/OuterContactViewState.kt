/*
 * Immutable screen state for outer contacts: the async status of loading, adding and applying, the
 * full member list, and the current search text with its results.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

data class OuterContactViewState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val addAsync: Async<Any?> = Uninitialized,
    val applyOuterContactAsync: Async<Any?> = Uninitialized,
    val allMembers: List<GroupMemberWithSearchInfo>? = null,
    val addContactId: String? = null,
    val searchKey: String? = null,
    val isSearching: Boolean = false,
    val searchedResults: List<GroupMemberWithSearchInfo>? = null
) : MarvelState
