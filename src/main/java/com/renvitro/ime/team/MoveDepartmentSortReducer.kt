/*
 * Merges the pairs produced by MoveDepartmentSortCompute into departmentMap, keeping all other
 * state.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.renvitro.ime.common.extensions.copy

object MoveDepartmentSortReducer :
    (TeamDepartmentState, Async<List<Pair<Long, TeamDepartment>>?>) -> TeamDepartmentState {
    override fun invoke(
        state: TeamDepartmentState,
        async: Async<List<Pair<Long, TeamDepartment>>?>
    ): TeamDepartmentState {
        // Without a list there is nothing to merge, so the state is returned unchanged.
        if (async() == null) return state
        val departmentMap = state.departmentMap?.copy(async()!!)
        return state.copy(departmentMap = departmentMap)
    }
}
