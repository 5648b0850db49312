/*
 * Stores the Async of an add-members request as loading and leaves every other state field
 * unchanged.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async

object AddMembersReducer : (EditGroupMemberState, Async<Unit>) -> EditGroupMemberState {
    override fun invoke(state: EditGroupMemberState, async: Async<Unit>): EditGroupMemberState {
        return state.copy(loading = async)
    }
}
