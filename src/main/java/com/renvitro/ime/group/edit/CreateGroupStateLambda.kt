/*
 * Returns the given edit-group-member state unchanged, an identity mapping.
 */
package com.renvitro.ime.group.edit

internal val CreateGroupStateLambda: (EditGroupMemberState) -> EditGroupMemberState = { it }
