/*
 * Reduces the result of deleting departments into state, working on the department map of the
 * snapshot rather than the current state. Each deleted department is removed and detached from its
 * parent. The parent and every ancestor get their distinct member counts recomputed. Members left
 * in no positive-id department join the no-department entry, and the check map drops the deleted
 * ids.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.renvitro.ime.common.extensions.delete

/**
 * 删除部门
 */
internal class DeleteDepartmentsReducer(
    private val snapshot: TeamDepartmentState,
    private val viewModel: TeamDepartmentViewModel,
) : Function2<
    TeamDepartmentState, Async<List<Long>?>, TeamDepartmentState,
    > {

    override fun invoke(state: TeamDepartmentState, async: Async<List<Long>?>): TeamDepartmentState {
        val deletedDepartmentIds = async()
        // A null or empty result means nothing was deleted, so only loading changes.
        if (deletedDepartmentIds.isNullOrEmpty()) {
            return state.copy(
                loading = async
            )
        }
        val departmentMap = snapshot.departmentMap
        if (departmentMap == null) {
            // Without a snapshot map, the state is returned unchanged, loading included.
            return state.copy()
        }
        val updatedDepartmentMap = departmentMap.toMutableMap()
        val departmentMemberIds = mutableSetOf<String>()
        val changedDepartmentIds = mutableSetOf<Long>()
        deletedDepartmentIds.forEach {
            // 部门成员
            val memberIds = departmentMap[it]?.userIds ?: emptyList()
            departmentMemberIds.addAll(memberIds)
            // 当前部门
            val department = updatedDepartmentMap[it]
            if (department != null) {
                // 父部门
                val parentDepartment = updatedDepartmentMap[department.pid]
                // The parent is looked up in the working map, so a parent deleted earlier in this
                // loop is not detached again.
                if (parentDepartment != null) {
                    updatedDepartmentMap[parentDepartment.id] = parentDepartment.copy(
                        childIds = parentDepartment.childIds - department.id
                    )
                    changedDepartmentIds += parentDepartment.id
                    var ancestor = updatedDepartmentMap[parentDepartment.pid]
                    // add returns false for an id already recorded, which stops the walk at a
                    // shared ancestor and also ends it on a pid cycle.
                    while (ancestor != null && changedDepartmentIds.add(ancestor.id)) {
                        ancestor = updatedDepartmentMap[ancestor.pid]
                    }
                }
            }
            updatedDepartmentMap.remove(it)
        }
        // 更新剩余子部门成员数量
        changedDepartmentIds.forEach { departmentId ->
            updatedDepartmentMap[departmentId]?.let { department ->
                val updatedDepartmentMemberIds =
                    viewModel.getChildDepartmentMemberIds(department.id, updatedDepartmentMap)
                // Recounting happens after all removals, so counts reflect the final tree.
                updatedDepartmentMap[department.id] =
                    department.copy(memberCount = (department.userIds + updatedDepartmentMemberIds).toSet().size)
            }
        }
        // 更新组织成员
        updatedDepartmentMap.values.forEach {
            if (it.id <= 0L) return@forEach
            departmentMemberIds.removeAll(it.userIds.toSet())
        }
        updatedDepartmentMap[TEAM_NO_DEPARTMENT_ID]?.let {
            updatedDepartmentMap[it.id] = it.copy(
                userIds = it.userIds + departmentMemberIds,
                memberCount = it.memberCount + departmentMemberIds.size,
            )
        }
        return state.copy(
            loading = async,
            deleteDepartmentAsync = async,
            departmentMap = updatedDepartmentMap,
            departmentCheckMap = state.departmentCheckMap?.delete(deletedDepartmentIds)
        )
    }

}
