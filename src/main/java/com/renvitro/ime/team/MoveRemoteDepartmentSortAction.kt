/*
 * Sends the parent department's child id order held in state to the team repository; nothing is
 * sent when the parent is missing.
 */
package com.renvitro.ime.team

class MoveRemoteDepartmentSortAction(
    private val state: TeamDepartmentState,
    private val pid: Long,
    private val model: TeamDepartmentViewModel
) {
    suspend operator fun invoke() {
        val department = state.departmentMap?.get(pid) ?: return
        val childIds = department.childIds.toMutableList()
        model.teamRepo.updateDepartmentSort(model.teamId, childIds)
    }
}
