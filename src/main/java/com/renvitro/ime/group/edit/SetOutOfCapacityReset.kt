/*
 * A reducer that resets outOfCapacity to Uninitialized, so no earlier result for it is kept in the
 * state.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Uninitialized

internal object SetOutOfCapacityReset : (EditGroupMemberState) -> EditGroupMemberState {
    override fun invoke(state: EditGroupMemberState): EditGroupMemberState {
        return state.copy(outOfCapacity = Uninitialized)
    }
}
