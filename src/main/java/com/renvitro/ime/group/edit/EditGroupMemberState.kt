/*
 * Holds the immutable state of the group member editing screen and derives selection views from
 * it. Existing member ids and newly checked ids are merged into one distinct set, which drives the
 * selected count and each department's check state. The department id picks the current node out
 * of the department tree, and the path helper walks parent ids back to the root. Each copy of the
 * data class recomputes the private sets.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.requireDepartmentNode
import com.renvitro.ime.data.team.entity.toList
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.res.team.SwitcherCheckState

data class EditGroupMemberState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val outOfCapacity: Async<Any?> = Uninitialized,
    val gotoChatRecordAsync: Async<Long> = Uninitialized,
    val capacity: Int = 2000,
    val me: String? = null,// 当前登录用户ID
    val groupType: Int? = null,
    val groupMemberIds: Set<String> = emptySet(),// 群组已经存在的成员
    val groupMembers: List<GroupMemberWithSearchInfo>? = null,// 群组已经存在的成员，群组内部人员群用
    val allMembers: List<GroupMemberWithSearchInfo>? = null,
    val allOuterMembers: List<GroupMemberWithSearchInfo>? = null,
    val searchedResults: List<GroupMemberWithSearchInfo>? = null,// 检索后的群成员
    val checkedIds: List<String> = listOf(),// 新增的成员，须保持有序性，故使用 List
    val mode: EditGroupMemberMode = EditGroupMemberMode.NEW,// 新建、添加 or 移除
    val searchKey: String? = null,// 检索关键词
    val isSearching: Boolean = false,// 是否检索
    val teamName: String? = null,

    val departmentId: Long? = null,
    val departments: DepartmentNode? = null,
) : MarvelState {

    // 勾选的用户去重，以保留顺序性
    private val checkedIdSet = checkedIds.toSet()
    /**
     * The union keeps existing members first and counts an id that is both a member and checked
     * only once, e.g. members {a,b} with checked [b,c] give {a,b,c} and memberCount 3.
     */
    private val checkedDistinctUserIds = groupMemberIds + checkedIdSet

    // 已选人数
    val memberCount = checkedDistinctUserIds.size

    // 已选用户 id，维持顺序
    val checkedIdsInOrder: List<String>
        get() {
            // Only NEW puts existing members before the checked ids; ADD and REMOVE return the
            // checked ids alone.
            return when (mode) {
                EditGroupMemberMode.NEW -> {
                    groupMemberIds.toList() + checkedIds
                }
                EditGroupMemberMode.REMOVE -> {
                    checkedIds
                }
                EditGroupMemberMode.ADD -> {
                    checkedIds
                }
            }
        }

    fun getCurrentDepartmentNode(): DepartmentNode? {
        // With no department id the whole tree is the current node.
        departmentId ?: return departments
        return departments?.requireDepartmentNode(departmentId)
    }

    fun getDepartmentPaths(): List<DepartmentNode?> {
        // Throws if the tree has not been loaded.
        requireNotNull(departments)
        val departmentNodes = departments.toList()
        val paths = mutableListOf<DepartmentNode?>()
        var id = departmentId
        // Follows pid upward and stops at null, 0 or an id missing from the tree; e.g. current 7
        // with pid 3, whose pid is 0, collects [7,3], then adds the root and returns [root,3,7].
        while (id != null && id != 0L) {
            val node = departmentNodes.firstOrNull { it.department?.id == id } ?: break
            paths.add(node)
            id = node.department?.pid
        }
        paths.add(departments)
        return paths.reversed()
    }

    fun getDepartmentCheckState(departmentNode: DepartmentNode): SwitcherCheckState {
        val allUserIdSet = departmentNode.allUserIds.toSet()
        return when {
            allUserIdSet.isEmpty() -> {
                SwitcherCheckState.DISABLED
            }
            // The order matters: fully existing departments stay DISABLED before the union test
            // can report CHECKED.
            groupMemberIds.containsAll(allUserIdSet) -> {
                SwitcherCheckState.DISABLED
            }
            checkedDistinctUserIds.containsAll(allUserIdSet) -> {
                SwitcherCheckState.CHECKED
            }
            // PARTED needs at least one newly checked id; existing members alone leave it
            // UNCHECKED.
            allUserIdSet.intersect(checkedIdSet).isNotEmpty() -> {
                SwitcherCheckState.PARTED
            }
            else -> {
                SwitcherCheckState.UNCHECKED
            }
        }
    }

    fun getDepartmentCheckMemberCount(departmentNode: DepartmentNode): Int {
        // Counts newly checked users in this node and all descendants; a node without a department
        // adds 0 and its children are skipped.
        val department = departmentNode.department ?: return 0
        return department.userIds.intersect(checkedIdSet).size +
                departmentNode.children.sumOf { getDepartmentCheckMemberCount(it) }
    }
}
