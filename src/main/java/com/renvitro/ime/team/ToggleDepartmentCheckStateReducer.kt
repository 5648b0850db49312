/*
 * Toggles one department's check state on a copy of departmentCheckMap and dispatches the copy. It
 * first adjusts an unlinked parent found by the view model, then sets the department and two
 * levels below it, then re-checks siblings that were checked before. A missing department map,
 * department or check map means no update.
 */
package com.renvitro.ime.team

import com.renvitro.ime.res.team.SwitcherCheckState

class ToggleDepartmentCheckStateReducer(
    private val id: Long,
    private val viewModel: TeamDepartmentViewModel,
) : (TeamDepartmentState) -> Unit {

    override fun invoke(teamState: TeamDepartmentState) {
        val departmentMap = teamState.departmentMap ?: return
        val department = departmentMap[id] ?: return
        val departmentCheckMap = teamState.departmentCheckMap ?: return
        val newDepartmentCheckState = departmentCheckMap.toMutableMap()
        // Only CHECKED turns into UNCHECKED; UNCHECKED, ATTACHED or no entry becomes CHECKED.
        val targetState = when (newDepartmentCheckState[id]) {
            SwitcherCheckState.CHECKED -> SwitcherCheckState.UNCHECKED
            else -> SwitcherCheckState.CHECKED
        }
        // 找出同层已选中的兄弟部门
        val parent = departmentMap[department.pid]
        // Read before any change, so later writes to the copy cannot alter which siblings get
        // re-checked; null when the parent is not in the map.
        val reselectSiblings = parent?.childIds
            ?.filter { it != id && newDepartmentCheckState[it] == SwitcherCheckState.CHECKED }
        // 存在未联动的父部门时，更新其选中状态（已选中改为未选中）
        viewModel.findNoAttachParentDepart(department, departmentMap, newDepartmentCheckState)?.let {
            val parentState = newDepartmentCheckState[it.id] ?: SwitcherCheckState.UNCHECKED
            // CHECKED becomes UNCHECKED; other states pass through, with an absent entry counting
            // as UNCHECKED.
            val newState = if (parentState == SwitcherCheckState.CHECKED) SwitcherCheckState.UNCHECKED else parentState
            viewModel.updateCheckParentDepart(it, newState, departmentMap, newDepartmentCheckState)
        }
        // 修改选择和选择部门的子部门的按钮状态
        newDepartmentCheckState[department.id] = targetState
        // Only two levels below are set: ATTACHED when checking, UNCHECKED when unchecking; deeper
        // descendants keep their entries.
        department.childIds.forEach {
            // 如果修改的是已选择状态，应该把选择了的部门的子部门设置成联动状态
            departmentMap[it]?.childIds?.forEach { subDepartChildId ->
                newDepartmentCheckState[subDepartChildId] =
                    if (targetState == SwitcherCheckState.CHECKED) SwitcherCheckState.ATTACHED else SwitcherCheckState.UNCHECKED
            }
            newDepartmentCheckState[it] =
                if (targetState == SwitcherCheckState.CHECKED) SwitcherCheckState.ATTACHED else SwitcherCheckState.UNCHECKED
        }
        // 已选中的兄弟部门重新设为选中，其子部门及孙部门设为联动
        val siblingState = if (targetState == SwitcherCheckState.UNCHECKED) SwitcherCheckState.CHECKED else targetState
        // siblingState is always CHECKED, since targetState is only CHECKED or UNCHECKED. For
        // example, with B checked under P, checking A sets A to CHECKED and A's children to
        // ATTACHED, while B stays CHECKED with its children ATTACHED.
        reselectSiblings?.forEach { siblingDepartmentId ->
            val sibling = departmentMap[siblingDepartmentId] ?: return@forEach
            newDepartmentCheckState[siblingDepartmentId] = siblingState
            sibling.childIds.forEach { childId ->
                val child = departmentMap[childId] ?: return@forEach
                child.childIds.forEach { grandChildId ->
                    newDepartmentCheckState[grandChildId] = SwitcherCheckState.ATTACHED
                }
                newDepartmentCheckState[childId] = SwitcherCheckState.ATTACHED
            }
        }
        viewModel.updateState(ToggleDepartmentCheckStateUpdate(newDepartmentCheckState))
    }
}
