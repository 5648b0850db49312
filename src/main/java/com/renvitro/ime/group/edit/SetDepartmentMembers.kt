/*
 * A reducer that copies a loaded department tree into departments and its member list into
 * allOuterMembers.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

internal object SetDepartmentMembers :
    (EditGroupMemberState, Async<Pair<DepartmentNode, List<GroupMemberWithSearchInfo>>?>) -> EditGroupMemberState {

    override fun invoke(
        state: EditGroupMemberState,
        pair: Async<Pair<DepartmentNode, List<GroupMemberWithSearchInfo>>?>,
    ): EditGroupMemberState = state.copy(
        departments = pair()?.first,
        allOuterMembers = pair()?.second
    )

}
