/*
 * Immutable screen state for choosing team members, holding the init and loading requests,
 * department check entries keyed by id, and per-user department id lists.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class TeamMemberChoiceState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val checkDepartmentMap: Map<Long, TeamDepartmentCheck> = emptyMap(),
    val userDepartmentIdsMap: Map<String, List<Long>> = emptyMap()
) : MarvelState
