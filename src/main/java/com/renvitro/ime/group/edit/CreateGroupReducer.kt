/*
 * Writes the same Async<Long> into loading and gotoChatRecordAsync, so both follow one
 * group-creation request together.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async

object CreateGroupReducer : (EditGroupMemberState, Async<Long>) -> EditGroupMemberState {
    override fun invoke(state: EditGroupMemberState, async: Async<Long>): EditGroupMemberState {
        return state.copy(loading = async, gotoChatRecordAsync = async)
    }
}
