/*
 * A reducer that sets departmentId to the given id. A null id clears it.
 */
package com.renvitro.ime.group.edit

internal class SetGotoDepartmentId(
    private val id: Long?,
) : (EditGroupMemberState) -> EditGroupMemberState {
    override fun invoke(state: EditGroupMemberState): EditGroupMemberState {
        return state.copy(departmentId = id)
    }
}
