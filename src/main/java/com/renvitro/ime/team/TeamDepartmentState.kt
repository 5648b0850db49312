/*
 * Holds the immutable state of a team department screen: the status of loading and of creating,
 * deleting or updating departments, plus the team, its departments and check states keyed by Long
 * id, members keyed by String, and the team permission.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.datasource.role.TeamPermission
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.res.team.SwitcherCheckState

/**
 * Every field defaults to Uninitialized or null, so a new instance has no request started and no
 * data set; a null map is distinct from an empty one.
 */
data class TeamDepartmentState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,

    val createDepartmentAsync: Async<Any?> = Uninitialized,
    val deleteDepartmentAsync: Async<Any?> = Uninitialized,
    val updateDepartmentAsync: Async<Any?> = Uninitialized,

    val team: Team? = null,
    val departmentMap: Map<Long, TeamDepartment>? = null,
    val departmentCheckMap: Map<Long, SwitcherCheckState>? = null,
    val teamMemberMap: Map<String, ContactWithSearchInfo>? = null,
    val teamPermission: TeamPermission? = null,

    ) : MarvelState
