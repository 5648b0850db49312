/*
 * Resets the department check map using the reset extension with UNCHECKED; a null map stays null
 * and other state is kept.
 */
package com.renvitro.ime.team

import com.renvitro.ime.common.extensions.reset
import com.renvitro.ime.res.team.SwitcherCheckState

object ResetDepartmentCheckMapReducer :
    (TeamDepartmentState) -> TeamDepartmentState {
    override fun invoke(state: TeamDepartmentState): TeamDepartmentState {
        return state.copy(
            departmentCheckMap = state.departmentCheckMap?.reset(SwitcherCheckState.UNCHECKED)
        )
    }
}
