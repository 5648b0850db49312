/*
 * Holds the group-name screen state: the two Async fields MarvelState requires, plus the fetched
 * name.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class GroupNameState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val groupName: String? = null
) : MarvelState
