/*
 * Creates a group from contacts via groupUpdateInfoUseCase, then looks up that group's contactable
 * number for the current team. Returns 0 when creation yields null.
 */
package com.renvitro.ime.group.edit

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.persistent.proto.GroupContactableId

suspend fun createGroupNumber(
    model: EditGroupMemberViewModel,
    contacts: List<Contact>,
    isOuterGroup: Boolean
): Long {
    val group = model.groupUpdateInfoUseCase
        .createGroup(contacts,isOuterGroup) ?: return 0
    val number =
        model.contactableRepo.getContactableNumber(
            GroupContactableId(
                group.group.id,
                model.userPref.currentTeamId
            )
        )
    return number
}
