/*
 * Removes the checked members from the group identified by EditGroupMemberViewModel.groupId,
 * passing their ids in the order they were checked.
 */
package com.renvitro.ime.group.edit

internal class RemoveMembersRequest(
    private val model: EditGroupMemberViewModel,
    private val state: EditGroupMemberState,
) {
    suspend operator fun invoke() {
        model.groupRepo.removeGroupMembers(EditGroupMemberViewModel.groupId, state.checkedIdsInOrder)
    }
}
