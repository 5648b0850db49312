/*
 * A reducer that stores the department tree from the Async in departments. An Async with no value,
 * such as Uninitialized, sets it to null.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async
import com.renvitro.ime.data.team.entity.DepartmentNode

internal object SetDepartmentNode : (EditGroupMemberState, Async<DepartmentNode?>) -> EditGroupMemberState {

    override fun invoke(
        state: EditGroupMemberState,
        node: Async<DepartmentNode?>,
    ): EditGroupMemberState = state.copy(departments = node())
}
