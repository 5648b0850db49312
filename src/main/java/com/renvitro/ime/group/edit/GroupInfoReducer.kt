/*
 * Loads group data into state: capacity, group type, member ids and lists, all contacts, the
 * current user id and mode.
 */
package com.renvitro.ime.group.edit

import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

class GroupInfoReducer(
    private val group: Group?,
    private val model: EditGroupMemberViewModel,
    private val groupMemberIds: Set<String>,
    private val groupMembers: List<GroupMemberWithSearchInfo>,
    private val allContacts: List<GroupMemberWithSearchInfo>,
    private val mode: EditGroupMemberMode
) : (EditGroupMemberState) -> EditGroupMemberState {
    override fun invoke(state: EditGroupMemberState): EditGroupMemberState {
        // A null group makes groupType null as well.
        val groupType = group?.type
        // A null group keeps the earlier capacity rather than clearing it. checkedIds is not set
        // here, so any existing selection is carried over unchanged.
        return state.copy(
            capacity = group?.capacity ?: state.capacity,
            me = model.commonPref.userId,
            groupType = groupType,
            groupMemberIds = groupMemberIds,
            groupMembers = groupMembers,
            allMembers = allContacts,
            mode = mode
        )
    }
}
