/*
 * Initialises state from a contact list without group data. The current user is the only group
 * member id, groupMembers is empty, and the given checkedIds replace any earlier selection.
 */
package com.renvitro.ime.group.edit

import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

class InitContactsReducer(
    private val model: EditGroupMemberViewModel,
    private val allContacts: List<GroupMemberWithSearchInfo>,
    private val checkedIds: List<String>,
    private val mode: EditGroupMemberMode
) : (EditGroupMemberState) -> EditGroupMemberState {
    override fun invoke(state: EditGroupMemberState): EditGroupMemberState {
        // Capacity is not touched, so the capacity checks in the other reducers still use its
        // earlier value.
        return state.copy(
            me = model.commonPref.userId,
            groupMemberIds = setOf(model.commonPref.userId),
            groupMembers = emptyList(),
            allMembers = allContacts,
            checkedIds = checkedIds,
            mode = mode
        )
    }
}
