/*
 * Holds the immutable screen state for the contacts view: async load status, permissions, the
 * contact list and its distinct count, and an optional team.
 */
package com.renvitro.ime.main.contacts

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.datasource.role.TeamPermission

data class ContactsState(
        override val initAsync: Async<Any?> = Uninitialized,
        override val loading: Async<Any?> = Uninitialized,
        val functionPermission: FunctionPermission? = null,
        val teamPermission: TeamPermission? = null,
        val contacts: List<Any>? = null,
        val distinctCount: Int = 0,
        val team: Team? = null
) : MarvelState {
    /**
     * Computed once per instance; copy() rebuilds it, so it always tracks team.
     */
    val isTeam = team != null
}
