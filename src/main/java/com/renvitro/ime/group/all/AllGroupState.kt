/*
 * State for the all-groups screen: initial load and loading progress, an async that yields a Long
 * for opening chat records, and the group list, which defaults to null.
 */
package com.renvitro.ime.group.all

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class AllGroupState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val gotoChatRecordAsync: Async<Long> = Uninitialized,
    val allGroups: List<Any>? = null
) : MarvelState
