package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async

private object SetRemoveMembersResult : (EditGroupMemberState, Async<Unit>) -> EditGroupMemberState {
    override fun invoke(
        state: EditGroupMemberState,
        async: Async<Unit>,
    ): EditGroupMemberState {
        // Keeps the whole Async so loading and failure stay visible to observers.
        return state.copy(
            removeMembersResult = async,
        )
    }
}
