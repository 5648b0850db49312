/*
 * Immutable state for a group's member screen, copied with new values by the view model as loads
 * and searches finish.
 */
package com.renvitro.ime.group.member

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

/**
 * A null groupMembers means not loaded yet, and teamIdOfGroup stays 0 until it is resolved.
 */
data class GroupMemberState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val teamOwnerId: String? = null,
    val teamIdOfGroup: Long = 0L,
    val groupMembers: List<GroupMemberWithSearchInfo>? = null,
    val searchKey: String? = null,
    val isSearching: Boolean = false,
    val searchedResults: List<GroupMemberWithSearchInfo>? = null
) : MarvelState
