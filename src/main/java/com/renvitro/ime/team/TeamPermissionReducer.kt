/*
 * Copies the team permission from the loaded role permission into state. It becomes null while the
 * async holds no value.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.renvitro.ime.datasource.role.RolePermission

/**
 * 初始化权限
 */
internal object TeamPermissionReducer : (TeamDepartmentState, Async<RolePermission>) -> TeamDepartmentState {
    override fun invoke(state: TeamDepartmentState, async: Async<RolePermission>): TeamDepartmentState {
        return state.copy(teamPermission = async()?.teamPermission)
    }
}
