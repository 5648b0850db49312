/*
 * Holds the state for browsing a department tree: the root node, the selected department id and
 * sorted members, with derived values for the current node and the breadcrumb path from the root
 * down to it.
 */
package com.renvitro.ime.main.contacts

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.requireDepartmentNode
import com.renvitro.ime.data.team.entity.toList
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

data class DepartmentContactState(
        override val initAsync: Async<Any?> = Uninitialized,
        override val loading: Async<Any?> = Uninitialized,
        val teamName: String? = null,
        val departmentId: Long? = null,
        val departments: DepartmentNode? = null,
        val allSortedContacts: List<GroupMemberWithSearchInfo>? = null,
        val toContactable: Contactable? = null
) : MarvelState {

    /**
     * A null id selects the root itself.
     */
    val currentDepartmentNode: DepartmentNode?
        get() = if (departmentId == null) departments else departments?.requireDepartmentNode(departmentId)

    val departmentPaths: List<DepartmentNode?>
        get() {
            // Throws IllegalArgumentException when no tree is loaded.
            val departments = requireNotNull(this.departments)
            val nodes = departments.toList()
            val paths = mutableListOf<DepartmentNode?>()
            var id: Long? = departmentId
            // Walk up from the current department to the root via parent ids
            while (id != null && id != 0L) {
                // An id absent from the flattened tree ends the walk early.
                val node = nodes.find { it.department?.id == id } ?: break
                paths.add(node)
                id = node.department?.pid
            }
            paths.add(this.departments)
            // Example: department 7 with pid 3, and 3 with pid 0, yields [7, 3, root], reversed to
            // [root, 3, 7].
            return paths.reversed()
        }
}
