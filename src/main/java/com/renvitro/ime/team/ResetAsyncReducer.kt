/*
 * Sets the update, create and delete request statuses and loading back to Uninitialized, leaving
 * all other state as it was.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Uninitialized

object ResetAsyncReducer :
    (TeamDepartmentState) -> TeamDepartmentState {
    override fun invoke(state: TeamDepartmentState): TeamDepartmentState {
        return state.copy(
            updateDepartmentAsync = Uninitialized,
            createDepartmentAsync = Uninitialized,
            deleteDepartmentAsync = Uninitialized,
            loading = Uninitialized
        )
    }
}
