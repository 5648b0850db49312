/*
 * Sends members to groupRepo under the class-level EditGroupMemberViewModel.groupId, not under an
 * id held by the model instance.
 */
package com.renvitro.ime.group.edit

import com.renvitro.ime.data.group.entity.GroupMember

suspend fun addMembersToGroup(
    model: EditGroupMemberViewModel,
    members: List<GroupMember>
) {
    model.groupRepo.addGroupMembers(EditGroupMemberViewModel.groupId, members)
}
