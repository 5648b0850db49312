/*
 * Folds a department rename result into state. When the result holds no department, only
 * updateDepartmentAsync changes. Otherwise the renamed department replaces its entry in the
 * department map, and every check state is reset to UNCHECKED. The async is then stored both as
 * updateDepartmentAsync and as loading.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.renvitro.ime.common.extensions.copy
import com.renvitro.ime.common.extensions.reset
import com.renvitro.ime.res.team.SwitcherCheckState

object UpdateDepartmentNameResultReducer :
    (TeamDepartmentState, Async<TeamDepartment?>) -> TeamDepartmentState {

    override fun invoke(
        teamState: TeamDepartmentState,
        async: Async<TeamDepartment?>
    ): TeamDepartmentState {
        // async() yields a department only when the Async holds a non-null value. A null result
        // from updateDepartmentNameAndCopy also ends up here.
        val result = async()
            ?: return teamState.copy(
                updateDepartmentAsync = async
            )
        return teamState.copy(
            departmentMap = teamState.departmentMap?.copy(listOf(result.id to result)),
            departmentCheckMap = teamState.departmentCheckMap?.reset(SwitcherCheckState.UNCHECKED),
            updateDepartmentAsync = async,
            loading = async
        )
    }

}
