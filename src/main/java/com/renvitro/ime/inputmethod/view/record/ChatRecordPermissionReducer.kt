/*
 * Moves the function permission out of an async role-permission result into the state; whenever
 * invoking the result gives null, the permission becomes null.
 */
package com.renvitro.ime.inputmethod.view.record

import com.airbnb.mvrx.Async
import com.renvitro.ime.datasource.role.RolePermission

internal object ChatRecordPermissionReducer :
        (ChatRecordState, Async<RolePermission>) -> ChatRecordState {

    override fun invoke(state: ChatRecordState, it: Async<RolePermission>): ChatRecordState {
        return state.copy(functionPermission = it()?.functionPermission)
    }
}
