/*
 * Holds the department member screen's state: async results for init, loading, adding, deleting
 * and a visibility change that carries a Long and a Boolean, plus the department id, the selected
 * member ids and the edit-mode flag.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class TeamDepartmentMemberState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val addMemberAsync: Async<Any?> = Uninitialized,
    val deleteMemberAsync: Async<Any?> = Uninitialized,
    val visibilityAsync: Async<Pair<Long, Boolean>> = Uninitialized,
    val departmentId: Long = Long.MIN_VALUE,
    val selectedMemberIds: Set<String> = setOf(),
    val isEditMode: Boolean = false,
) : MarvelState
