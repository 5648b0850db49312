/*
 * Holds immutable screen state for contactable search: load status, result round, selected tab,
 * query, searching flag, results grouped by an integer key, and the outcome of opening a chat
 * record.
 */
package com.renvitro.ime.main.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.search.CommonSearchable

data class SearchContactableState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val searchedResultRound: Int = 0,
    val tabPosition: Int = 0,
    val searchKey: String? = null,
    val isSearching: Boolean = false,
    val allSearchableMap: Map<Int, List<CommonSearchable>?> = emptyMap(),
    val gotoChatRecordAsync: Async<Long> = Uninitialized,
) : MarvelState
