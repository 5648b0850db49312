/*
 * Returns the given edit-group-member state unchanged.
 */
package com.renvitro.ime.group.edit

internal val AddMembersStateLambda: (EditGroupMemberState) -> EditGroupMemberState = { it }
