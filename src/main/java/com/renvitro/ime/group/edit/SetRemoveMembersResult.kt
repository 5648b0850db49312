/*
 * A reducer that stores a Unit Async in loading, so loading follows that operation through its
 * Async stages.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async

internal object SetRemoveMembersResult : (EditGroupMemberState, Async<Unit>) -> EditGroupMemberState {
    override fun invoke(
        state: EditGroupMemberState,
        async: Async<Unit>,
    ): EditGroupMemberState {
        return state.copy(
            loading = async,
        )
    }
}
