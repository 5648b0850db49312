/*
 * Holds the immutable data for changing teams: the two async status fields that MarvelState
 * requires, plus the user, current team id, team list and role permission, all empty by default.
 */
package com.renvitro.ime.main.drawer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.datasource.role.RolePermission

data class ChangeTeamState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,

    val user: Selfie? = null,
    val currentTeamId: Long = 0,
    val teams: List<Team> = listOf(),
    val rolePermission: RolePermission? = null

) : MarvelState
