/*
 * Holds the screen's async init and loading flags, the mixed list of member and label entries, and
 * the team name.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class TeamPendingMemberState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val data: List<Any>? = null,
    val teamName: String? = null
) : MarvelState
