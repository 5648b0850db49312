/*
 * Removes members from one department as a state update. It recomputes that department's distinct
 * member count, including child department members, and lets the view model adjust the ancestors.
 * It then moves removed members who are in no positive-id department into the no-department entry
 * and stores the map.
 */
package com.renvitro.ime.team

/**
 * 删除成员
 */
internal class DeleteDepartmentMembersUpdate(
    private val id: Long,
    private val memberIds: Set<String>,
    private val viewModel: TeamDepartmentViewModel,
) : Function1<TeamDepartmentState, Unit> {

    override fun invoke(state: TeamDepartmentState) {
        val departmentMap = state.departmentMap ?: return
        val department = departmentMap[id] ?: return
        val updatedDepartmentMemberIds = department.userIds - memberIds
        val childDepartmentMemberIds = viewModel.getChildDepartmentMemberIds(id, departmentMap)
        // The count is the distinct union of direct and child members, so a user in both is
        // counted once. For example, [a] plus child members [a, b] gives 2.
        val updatedDepartment = department.copy(
            userIds = updatedDepartmentMemberIds,
            memberCount = (updatedDepartmentMemberIds + childDepartmentMemberIds).toSet().size,
        )
        val updatedDepartmentMap = departmentMap.toMutableMap()
        updatedDepartmentMap[id] = updatedDepartment
        // 更新父部门
        viewModel.updateParentDepartmentMemberCount(id, updatedDepartmentMap)
        // 更新组织成员
        var updatedOrgMemberIds = memberIds
        updatedDepartmentMap.values.forEach {
            // Entries with id zero or below are skipped, so being in them does not keep a user out
            // of the no-department entry.
            if (it.id <= 0L) return@forEach
            updatedOrgMemberIds = updatedOrgMemberIds - it.userIds.toSet()
        }
        val orgDepartment = updatedDepartmentMap[TEAM_NO_DEPARTMENT_ID]?.let {
            it.copy(
                userIds = it.userIds + updatedOrgMemberIds,
                memberCount = it.memberCount + updatedOrgMemberIds.size,
            )
        }
        orgDepartment?.let {
            updatedDepartmentMap[it.id] = it
        }
        viewModel.updateState {
            copy(
                departmentMap = updatedDepartmentMap,
            )
        }
    }

}
