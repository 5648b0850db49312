/*
 * Checks a set of users at once, all or nothing against capacity.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Fail

class CheckDepartmentReducer(
    private val userIds: Set<String>
) : (EditGroupMemberState) -> EditGroupMemberState {
    override fun invoke(state: EditGroupMemberState): EditGroupMemberState {
        // Only new ids count. For example, userIds {a,b,c}, checked {a} and members {b} leave {c}.
        val toAddUsers = userIds - state.checkedIds.toSet() - state.groupMemberIds
        // Uses <= so filling exactly to capacity is allowed.
        return if (state.memberCount + toAddUsers.size <= state.capacity) {
            state.copy(checkedIds = state.checkedIds + toAddUsers)
        } else {
            state.copy(outOfCapacity = Fail(Exception("")))
        }
    }
}
