/*
 * Unchecks a department's users, but those already in the group stay checked. For example,
 * unchecking {a, b} when a is a member removes only b.
 */
package com.renvitro.ime.group.edit

/**
 * 取消勾选部门内人员
 * @param [userIds] 需要取消的人员id
 */
internal class UnCheckDepartmentReducer(
  private val userIds: Set<String>
) : (EditGroupMemberState) -> EditGroupMemberState {
  override fun invoke(state: EditGroupMemberState): EditGroupMemberState {
    // 排除群里本来的人
    val realUnCheckedIds = userIds.minus(state.groupMemberIds)
    val checkedIds = state.checkedIds.filter { it !in realUnCheckedIds }

    return state.copy(checkedIds = checkedIds)
  }
}
