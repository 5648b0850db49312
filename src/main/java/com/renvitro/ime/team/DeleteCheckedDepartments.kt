/*
 * Collects the ids of departments marked checked. When there are any, it asks the repository to
 * delete them for the view model's team. It returns the ids, or null when there is no check map.
 */
package com.renvitro.ime.team

import com.renvitro.ime.res.team.SwitcherCheckState

/**
 * 删除选中的部门
 */
internal suspend fun deleteCheckedDepartments(
    state: TeamDepartmentState,
    viewModel: TeamDepartmentViewModel,
): List<Long>? {
    val deletedDepartmentIds = state.departmentCheckMap
        ?.filter { SwitcherCheckState.CHECKED == it.value }
        ?.keys?.toList()
    if (!deletedDepartmentIds.isNullOrEmpty()) {
        viewModel.teamRepo.deleteDepartments(viewModel.teamId, deletedDepartmentIds)
    }
    return deletedDepartmentIds
}
