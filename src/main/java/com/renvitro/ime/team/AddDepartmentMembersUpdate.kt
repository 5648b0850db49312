/*
 * Applies added members to one department as a state update. It copies the department map and
 * passes the copy, with the newly added member ids, to the view model for two fixed department
 * ids. It then stores the copy in state.
 */
package com.renvitro.ime.team

/**
 * 添加部门成员
 */
internal class AddDepartmentMembersUpdate(
    private val id: Long,
    private val memberIds: Set<String>,
    private val viewModel: TeamDepartmentViewModel,
) : (TeamDepartmentState) -> Unit {

    override fun invoke(state: TeamDepartmentState) {
        val departmentMap = state.departmentMap ?: return
        val departmentMapNew = departmentMap.toMutableMap()
        val department = departmentMap[id] ?: return
        // Only ids not already in the department count. For example, {a, b} against userIds [b]
        // gives {a}.
        val changedMemberIds = memberIds - department.userIds.toSet()
        viewModel.updateChildDepartmentMemberCount(
            TEAM_ROOT_DEPARTMENT_ID, id, changedMemberIds, departmentMapNew
        )
        viewModel.updateChildDepartmentMemberCount(
            TEAM_NO_DEPARTMENT_ID, id, changedMemberIds, departmentMapNew
        )
        viewModel.updateState {
            copy(
                departmentMap = departmentMapNew,
            )
        }
    }

}
