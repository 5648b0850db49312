/*
 * Reduces the result of creating a department into state. When a department comes back, it is
 * inserted and marked unchecked, and its id is appended to the children of parent pid. Otherwise
 * only the async and loading fields change.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.renvitro.ime.common.extensions.copy
import com.renvitro.ime.res.team.SwitcherCheckState

/**
 * 创建部门
 */
internal class CreateDepartmentReducer(private val pid: Long) :
    (TeamDepartmentState, Async<TeamDepartment>) -> TeamDepartmentState {

    override fun invoke(state: TeamDepartmentState, async: Async<TeamDepartment>): TeamDepartmentState {
        // Async invoke yields null when the async carries no value, which selects the else branch.
        val department = async()
        return if (department != null) {
            val updatedDepartment = state.departmentMap?.get(pid)?.let {
                it.copy(
                    childIds = it.childIds + department.id,
                )
            }
            // Assumes the parent pid is present whenever the map exists; a missing parent throws
            // on the non-null assertion.
            val departmentMap =
                state.departmentMap?.copy(listOf(department.id to department, pid to (updatedDepartment!!)))
            state.copy(
                createDepartmentAsync = async,
                departmentMap = departmentMap,
                departmentCheckMap = state.departmentCheckMap?.copy(
                    listOf(department.id to SwitcherCheckState.UNCHECKED)
                ),
                loading = async,
            )
        } else {
            state.copy(
                createDepartmentAsync = async,
                loading = async,
            )
        }
    }

}
