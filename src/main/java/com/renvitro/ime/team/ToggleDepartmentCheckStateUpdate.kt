/*
 * Acts as a function on TeamDepartmentState that puts the given check map in place of the old one.
 */
package com.renvitro.ime.team

import com.renvitro.ime.res.team.SwitcherCheckState

class ToggleDepartmentCheckStateUpdate(
    val checkMap: Map<Long, SwitcherCheckState>
) : (TeamDepartmentState) -> TeamDepartmentState {
    override fun invoke(state: TeamDepartmentState): TeamDepartmentState {
        // The whole map is replaced, not merged, so entries absent from checkMap are dropped.
        return state.copy(departmentCheckMap = checkMap)
    }
}
