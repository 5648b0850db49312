package com.renvitro.ime.group.edit

import com.renvitro.ime.data.contact.local.ContactCompositionDao

suspend fun createGroup(
    model: EditGroupMemberViewModel,
    state: EditGroupMemberState,
    isOuterGroup: Boolean
) {
    // Keeps checkedIdsInOrder order; ids found in neither list are dropped.
    val members =
        state.checkedIdsInOrder.mapNotNull { userId ->
            val contact = state.allMembers?.find {
                it.contact.userId == userId
            }?.contact ?: state.allOuterMembers?.find {
                it.contact.userId == userId
            }?.contact
            contact
        }.ifEmpty {
            // 未选中任何成员时，以当前用户自身建群
            (model.contactRepository as ContactCompositionDao).getContact(
                model.commonPref.userId,
                model.userPref.getCurrentTeamId()
            ).run { if (this != null) listOf(this) else emptyList() }
        }.also {
            // Returns without creating a group when even the current user's contact is missing.
            if (it.isEmpty()) return
        }
    with(model) {
        suspend {
            createGroupNumber(model, members, isOuterGroup)
        }.execute(reducer = CreateGroupReducer)
    }
}
