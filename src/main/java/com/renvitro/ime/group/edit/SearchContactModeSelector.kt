/*
 * Selector that reads the edit mode out of EditGroupMemberState.
 */
package com.renvitro.ime.group.edit

/**
 * 搜索联系人的Mode
 */
internal object SearchContactModeSelector : (EditGroupMemberState) -> EditGroupMemberMode {
  override fun invoke(state: EditGroupMemberState): EditGroupMemberMode = state.mode
}
