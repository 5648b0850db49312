/*
 * Reducer that replaces one department in the department map with a copy carrying the given
 * isVisible flag.
 */
package com.renvitro.ime.team

import com.renvitro.ime.common.extensions.copy

class ToggleDepartmentVisibilityReducer(
    private val id: Long,
    private val isVisible: Boolean,
) : (TeamDepartmentState) -> TeamDepartmentState {

    /**
     * A null map stays null because the safe call skips its arguments. A map without the id throws
     * at the non-null assertion.
     */
    override fun invoke(teamState: TeamDepartmentState): TeamDepartmentState {
        return teamState.copy(
            departmentMap = teamState.departmentMap?.copy(
                id to teamState.departmentMap!![id]!!.copy(
                    isVisible = isVisible
                )
            )
        )
    }

}
