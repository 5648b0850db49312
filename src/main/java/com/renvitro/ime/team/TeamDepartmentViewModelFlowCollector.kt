/*
 * For each contact list received, syncs the team's departments from the repository, builds the
 * department and check maps, and emits them downstream with the unchanged contact list. The sync
 * runs again on every emission.
 */
package com.renvitro.ime.team

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.res.team.SwitcherCheckState
import kotlinx.coroutines.flow.FlowCollector

class TeamDepartmentViewModelFlowCollector(
    private val collector: FlowCollector<Triple<Map<Long, TeamDepartment>, Map<Long, SwitcherCheckState>, List<Contact>>>,
    private val model: TeamDepartmentViewModel
) : FlowCollector<List<Contact>> {
    override suspend fun emit(value: List<Contact>) {
        val departments =
            model.teamRepo.syncDepartments(model.teamId).map { it.toTeamDepartment() }
        val departmentMap = mutableMapOf<Long, TeamDepartment>()
        val departmentCheckMap = mutableMapOf<Long, SwitcherCheckState>()
        //初始化所有部门数据
        val tmpMap = mutableMapOf<Long, MutableList<TeamDepartment>>()
        // Groups departments by pid so that each parent's children can be looked up while the tree
        // is built.
        departments.forEach { department ->
            val subList = tmpMap.getOrPut(department.pid) { mutableListOf() }
            subList.add(department)
        }
        // A synthetic root built from 0, -2 and "root" is passed with the empty maps and grouped
        // lists; the emitted maps hold only what initDepartmentData and initNoDepartmentData add.
        val rootDepartment = TeamDepartment(0, -2, "root")
        model.initDepartmentData(rootDepartment, departmentMap, departmentCheckMap, tmpMap)
        //初始化"无部门"数据
        model.initNoDepartmentData(departmentMap, departmentCheckMap, tmpMap)
        collector.emit(Triple(departmentMap, departmentCheckMap, value))
    }
}
