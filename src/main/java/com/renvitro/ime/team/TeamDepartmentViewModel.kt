/*
 * Holds the state of the team department screen. At construction it loads the team, a department
 * flow built from the team members flow, and the role permissions. Actions either change state
 * through reducer objects or run suspending repository calls whose results a reducer folds back
 * into state. Departments form a tree kept in a flat map keyed by id: each node lists its ordered
 * childIds and links to its parent through pid. A parallel check map, keyed by the same ids, holds
 * each node's SwitcherCheckState. The recursive helpers below build these maps, spread check state
 * through the tree and compute member sets and counts.
 */
package com.renvitro.ime.team

import android.content.Context
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.search.CommonContactSort
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.res.team.SwitcherCheckState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.isUnsetDepartment

class TeamDepartmentViewModel(
    private val context: Context,
    internal val teamRepo: TeamRepo,
    rolePermissionRepo: RolePermissionRepo,
    commonPreference: CommonPreference
) : MarvelViewModel<TeamDepartmentState>(
    TeamDepartmentState()
) {
    /**
     * Read once at construction, so every repository call below uses this team even if the
     * preference changes later.
     */
    internal val teamId = commonPreference.currentTeamId

    init {
        suspend { teamRepo.getTeam(teamId) }.execute {
            copy(team = it())
        }
        TeamDepartmentViewModelFlow(teamRepo.getAndUpdateTeamMembersFlow(teamId), this)
            .execute(reducer = TeamDepartmentLoadedReducer)
        rolePermissionRepo.getRolePermissionFlow().execute(reducer = TeamPermissionReducer)
    }

    /** 初始化单个部门数据 */
    internal fun initDepartmentData(
        depart: TeamDepartment,
        departMap: MutableMap<Long, TeamDepartment>,
        departCheckMap: MutableMap<Long, SwitcherCheckState>,
        departGroupMap: Map<Long, List<TeamDepartment>>
    ) {
        // Children are grouped by parent id and sorted by sort, so childIds follows display order.
        // For example, the group {1: [3 (sort 2), 2 (sort 1)]} gives department 1 the childIds [2,
        // 3]. A department with no group entry gets an empty list.
        val matchNode = departGroupMap[depart.id]?.sortedBy { it.sort }
        val copy = depart.copy(
            childIds = matchNode?.map { it.id } ?: emptyList()
        )
        // Depth-first: each child subtree is stored before its parent, and every visited node
        // starts UNCHECKED.
        matchNode?.forEach { initDepartmentData(it, departMap, departCheckMap, departGroupMap) }
        departMap[depart.id] = copy
        departCheckMap[depart.id] = SwitcherCheckState.UNCHECKED
    }

    /** 初始化未设置部门的成员数据 */
    internal fun initNoDepartmentData(
        departMap: MutableMap<Long, TeamDepartment>,
        departCheckMap: MutableMap<Long, SwitcherCheckState>,
        departGroupMap: Map<Long, List<TeamDepartment>>
    ) {
        // toTeamDepartment gives the unset department pid -1, so it is the first entry grouped
        // under -1. Returns without changes when there is none.
        val rootNode = departGroupMap[-1]?.getOrNull(0) ?: return
        // The stored node carries id -1 and a localized name, but it is keyed by the original
        // department id in both maps.
        val copy = rootNode.copy(id = TEAM_NO_DEPARTMENT_ID, name = context.getString(R.string.contacts_text_unsetnonum))
        departMap[rootNode.id] = copy
        departCheckMap[rootNode.id] = SwitcherCheckState.UNCHECKED
    }

    fun resetDepartmentCheckMap() {
        setState(ResetDepartmentCheckMapReducer)
    }

    fun toggleDepartmentCheckState(id: Long) {
        withState(ToggleDepartmentCheckStateReducer(id, this))
    }

    /** 向上寻找父部门。 若depart不存在返回null；
     * 父部门为attach时继续向上，返回遇到的第一个未attach父部门；若均为attach，返回根部门 */
    internal fun findNoAttachParentDepart(
        depart: TeamDepartment?,
        departMap: Map<Long, TeamDepartment>?,
        departCheckMap: Map<Long, SwitcherCheckState>
    ): TeamDepartment? {
        // A null depart returns null. The walk ends when the pid reaches TEAM_ROOT_DEPARTMENT_ID
        // or a parent is missing from the map.
        var nextPid = depart?.pid ?: return null
        var result: TeamDepartment? = null
        // Trace: depart has pid 5, department 5 is ATTACHED with pid 3, and department 3 is
        // UNCHECKED, so the result is 3. If department 5 is ATTACHED with pid 0, the result is 5.
        // If no parent is found on the first step, the result stays null.
        while (nextPid != TEAM_ROOT_DEPARTMENT_ID) {
            val parentDepartment = departMap?.get(nextPid)
            if (parentDepartment != null) {
                if (departCheckMap[parentDepartment.id] == SwitcherCheckState.ATTACHED) {
                    nextPid = parentDepartment.pid
                } else nextPid = TEAM_ROOT_DEPARTMENT_ID
                result = parentDepartment
            } else nextPid = TEAM_ROOT_DEPARTMENT_ID
        }
        return result
    }

    internal fun updateCheckParentDepart(
        depart: TeamDepartment,
        newState: SwitcherCheckState,
        departMap: Map<Long, TeamDepartment>,
        departCheckMap: MutableMap<Long, SwitcherCheckState>
    ) {
        // The department and its direct children always take newState. Below that, only
        // grandchildren that are ATTACHED follow, because updateCheckChildDepart does not recurse
        // further.
        departCheckMap[depart.id] = newState

        depart.childIds.forEach {
            departCheckMap[it] = newState
            val childDepart = departMap[it] ?: return@forEach
            updateCheckChildDepart(childDepart, newState, departCheckMap)
        }
    }

    /** 勾选/取消父部门时，处于attach状态的子部门也对应勾选/取消 */
    private fun updateCheckChildDepart(
        depart: TeamDepartment,
        newState: SwitcherCheckState,
        departCheckMap: MutableMap<Long, SwitcherCheckState>
    ) {
        if (departCheckMap[depart.id] == SwitcherCheckState.ATTACHED) {
            departCheckMap[depart.id] = newState
        }

        // Only grandchildren of the original department are touched here, and only those in the
        // ATTACHED state.
        depart.childIds.forEach {
            if (departCheckMap[it] == SwitcherCheckState.ATTACHED) {
                departCheckMap[it] = newState
            }
        }
    }

    /** 创建部门 */
    fun createDepartment(name: String, pid: Long = 0) {
        // pid defaults to 0, the root. It is passed to the reducer along with the converted
        // department.
        suspend {
            teamRepo.createDepartment(teamId, name, pid).toTeamDepartment()
        }.execute(reducer = CreateDepartmentReducer(pid))
    }

    /** 删除部门 */
    fun deleteDepartments() {
        withState {
            // The same state snapshot is given to both the delete call and its reducer, so both
            // work on one consistent view.
            suspend { deleteCheckedDepartments(it, this@TeamDepartmentViewModel) }.execute(reducer = DeleteDepartmentsReducer(it, this@TeamDepartmentViewModel))
        }
    }

    /** 修改部门名称 */
    fun updateDepartmentName(id: Long, name: String) {
        withState {
            // The rename is sent to the server first. A department missing from the snapshot
            // yields null, which the reducer treats as having no value.
            suspend { updateDepartmentNameAndCopy(it, id, name) }.execute(reducer = UpdateDepartmentNameResultReducer)
        }
    }

    /** 移动部门顺序, 需要提供父部门id */
    fun moveDepartmentSort(pid: Long, fromPos: Int, toPos: Int) {
        withState {
            suspend { MoveDepartmentSortCompute(state = it, pid = pid, toPos = toPos, fromPos = fromPos)() }
                .execute(reducer = MoveDepartmentSortReducer)
        }
    }

    /** 移动部门远程排序 */
    fun moveRemoteDepartmentSort(pid: Long) {
        withState {
            // This runs without a reducer, so its outcome does not pass through execute.
            viewModelScope.launch { MoveRemoteDepartmentSortAction(it, pid, this@TeamDepartmentViewModel)() }
        }
    }

    /** 仅在拥有编辑权限时执行 action */
    fun ensurePermission(action: () -> Unit) {
        viewModelScope.launch {
            // Waits for the current state. The action runs only when the permission is loaded and
            // editLabelEnable is true; a null permission skips it.
            if (awaitState().teamPermission?.editLabelEnable == true) action()
        }
    }

    /** 获取部门成员。若部门不存在，返回null */
    fun getDepartmentMembers(
        department: TeamDepartment?,
        teamMemberMap: Map<String, ContactWithSearchInfo>?
    ): List<ContactWithSearchInfo>? {
        // An empty or null member map also yields null, not an empty list. User ids that have no
        // entry in the map are dropped.
        if (department == null || teamMemberMap.isNullOrEmpty()) return null
        return department.userIds.mapNotNull { teamMemberMap[it] }.sortedWith(CommonContactSort)
    }

    fun addDepartmentMembers(id: Long, memberIds: Set<String>) {
        withState(AddDepartmentMembersUpdate(id, memberIds, this))
    }

    fun deleteDepartmentMembers(id: Long, memberIds: Set<String>) {
        withState(DeleteDepartmentMembersUpdate(id, memberIds, this))
    }

    fun toggleDepartmentVisibility(id: Long, isVisible: Boolean) {
        setState(ToggleDepartmentVisibilityReducer(id, isVisible))
    }

    /** 递归更新所有子部门成员的拥有人数 */
    internal fun updateChildDepartmentMemberCount(
        id: Long,
        targetId: Long,
        memberIds: Set<String>,
        departmentMap: MutableMap<Long, TeamDepartment>
    ): Set<String> {
        // Post-order: child subtrees are updated first and each returns its member union. Example:
        // target 2 has users {a} and child 4 has users {b}. Adding {c} leaves 4 with count 1 and
        // gives 2 the users {a, c} with count 3.
        val department = departmentMap[id] ?: return emptySet()
        val childIds = mutableSetOf<String>()
        department.childIds.forEach { child ->
            childIds.addAll(updateChildDepartmentMemberCount(child, targetId, memberIds, departmentMap))
        }
        // Only the target gains memberIds, and only the node looked up as -1 loses them. Every
        // other node keeps its users but has its count recomputed.
        val userIds = when (id) {
            targetId -> department.userIds.plus(memberIds)
            TEAM_NO_DEPARTMENT_ID -> department.userIds.minus(memberIds)
            else -> department.userIds
        }
        childIds.addAll(userIds)
        // memberCount is the size of the union, so a user listed in both a parent and a child is
        // counted once.
        departmentMap[department.id] = department.copy(userIds = userIds, memberCount = childIds.size)
        return childIds
    }

    /** 更新父部门的成员拥有人数 */
    internal fun updateParentDepartmentMemberCount(
        id: Long,
        departmentMap: MutableMap<Long, TeamDepartment>
    ) {
        // Climbs through pid until a parent is missing from the map, recomputing each ancestor's
        // count from its whole subtree.
        val department = departmentMap[id] ?: return
        val parentDepartment = departmentMap[department.pid] ?: return
        departmentMap[parentDepartment.id] = parentDepartment.copy(memberCount = getDepartmentMemberIds(parentDepartment.id, departmentMap).size)
        updateParentDepartmentMemberCount(parentDepartment.id, departmentMap)
    }

    /** 获取部门成员，包括当前部门成员及所有子部门成员 */
    fun getDepartmentMemberIds(id: Long, departmentMap: Map<Long, TeamDepartment>): Set<String> {
        return recursiveGetDepartmentMemberIds(id, id, departmentMap)
    }

    /**
     * Leaves out the department's own userIds but includes the users of every descendant.
     */
    internal fun getChildDepartmentMemberIds(id: Long, departmentMap: Map<Long, TeamDepartment>): Set<String> {
        return recursiveGetDepartmentMemberIds(id, id, departmentMap, false)
    }

    /** 递归获取部门成员 */
    private fun recursiveGetDepartmentMemberIds(
        id: Long,
        targetId: Long,
        departmentMap: Map<Long, TeamDepartment>,
        isContainSelf: Boolean = true
    ): Set<String> {
        val department = departmentMap[id] ?: return emptySet()
        val result = mutableSetOf<String>()
        department.childIds.forEach { child ->
            result.addAll(
                recursiveGetDepartmentMemberIds(
                    child,
                    targetId,
                    departmentMap
                )
            )
        }
        // Descendants never equal targetId, so isContainSelf only affects the top call.
        if (id == targetId) {
            // 目标部门自身的成员由 isContainSelf 决定是否包含
            if (isContainSelf) {
                result.addAll(department.userIds)
            }
        } else {
            // 子部门成员始终包含
            result.addAll(department.userIds)
        }
        return result
    }

    override fun resetAsync() {
        setState(ResetAsyncReducer)
    }

    /** The department pieces (AddDepartmentMembersUpdate and the like) set the state through this. */
    internal fun updateState(reducer: TeamDepartmentState.() -> TeamDepartmentState) = setState(reducer)
}


const val TEAM_DEPARTMENT_MIN_LEVEL = 1
const val TEAM_DEPARTMENT_MAX_LEVEL = 5
/**
 * The pid value at which the upward walk in findNoAttachParentDepart stops, and the default parent
 * in createDepartment.
 */
const val TEAM_ROOT_DEPARTMENT_ID = 0L
// 未设置部门假数据 id
const val TEAM_NO_DEPARTMENT_ID = -1L

/**
 * Maps order to sort and count to memberCount. The unset department gets pid -1, which places it
 * under key -1 of the group map read by initNoDepartmentData.
 */
fun Department.toTeamDepartment(): TeamDepartment {
    // 未设置部门的父部门 id 设为 -1
    return if (isUnsetDepartment()) {
        TeamDepartment(
            id = id,
            pid = -1,
            name = name,
            sort = order,
            level = level,
            memberCount = count,
            isVisible = isVisible,
            userIds = userIds
        )
    } else {
        TeamDepartment(
            id = id,
            pid = pid,
            name = name,
            sort = order,
            level = level,
            memberCount = count,
            isVisible = isVisible,
            userIds = userIds
        )
    }
}
