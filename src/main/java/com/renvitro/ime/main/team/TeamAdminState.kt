/*
 * Immutable state for a team-admin screen: async statuses for init, loading, add and delete, plus
 * admins, a member map keyed by string, selected admin ids and an edit-mode flag.
 */
package com.renvitro.ime.main.team

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.entity.Contact

/**
 * Every field has a default, so a fresh instance needs no arguments and later states come from
 * copy(); initAsync and loading are overrides that MarvelState requires.
 */
data class TeamAdminState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val addAsync: Async<Any?> = Uninitialized,
    val deleteAsync: Async<Any?> = Uninitialized,
    val teamAdmins: List<Contact> = emptyList(),
    val teamMemberMap: Map<String, Contact> = emptyMap(),
    val selectedAdminIds: Set<String> = emptySet(),
    val isEditMode: Boolean = false
) : MarvelState
