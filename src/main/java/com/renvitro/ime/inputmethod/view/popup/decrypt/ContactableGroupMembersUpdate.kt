/*
 * State reducer that swaps in the held group member list and keeps every other field of the state.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.group.entity.GroupMember

internal class ContactableGroupMembersUpdate(
    private val groupMembers: List<GroupMember>
) : (ContactRecordState) -> ContactRecordState {

    override fun invoke(state: ContactRecordState) = state.copy(groupMembers = this.groupMembers)
}
