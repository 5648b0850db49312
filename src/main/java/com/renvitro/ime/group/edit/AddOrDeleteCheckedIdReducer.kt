/*
 * Toggles one user's checked state. A checked user is unchecked. An unchecked user is added only
 * while memberCount is below capacity; otherwise outOfCapacity is set to a Fail.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Fail

class AddOrDeleteCheckedIdReducer(
    private val userId: String
) : (EditGroupMemberState) -> EditGroupMemberState {
    override fun invoke(state: EditGroupMemberState): EditGroupMemberState {
        // 如果用户是已选中状态，那么取消已选状态
        if (userId in state.checkedIds) {
            // Copies into a mutable list and removes only the first occurrence of userId.
            val mMemberIds = state.checkedIds.toMutableList()
            val index = mMemberIds.indexOf(userId)
            if (index >= 0) mMemberIds.removeAt(index)
            return state.copy(checkedIds = mMemberIds)
        } else if (state.memberCount < state.capacity) {
            // 未超过群容量时才可选中
            return state.copy(checkedIds = state.checkedIds + userId)
        } else {
            return state.copy(outOfCapacity = Fail(Exception("")))
        }
    }
}
