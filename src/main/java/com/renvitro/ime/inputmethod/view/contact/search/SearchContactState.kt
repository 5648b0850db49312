/*
 * Immutable MvRx state holding the load status, search key, selected tab, a result round number
 * and searchable lists keyed by integer, where each list may be null.
 */
package com.renvitro.ime.inputmethod.view.contact.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.datasource.search.CommonSearchable
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

/**
 * Every field has a default, so SearchContactState() is the empty initial state, and updates are
 * made through copy.
 */
data class SearchContactState(
        override val loading: Async<Any> = Uninitialized,
        val searchedResultRound: Int = 0,
        val tabPosition: Int = 0,
        val searchKey: String? = null,
        val isSearching: Boolean = false,
        val allSearchableMap: Map<Int, List<CommonSearchable>?> = mapOf()) : ExtensionAreaState
