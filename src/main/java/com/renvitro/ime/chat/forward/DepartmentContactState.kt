/*
 * Holds the state for browsing a team's department tree: the tree, the selected id, the team name
 * and the sorted contacts, each null until loaded. Two derived properties combine the tree and the
 * id into the selected node and its path from the root.
 */
package com.renvitro.ime.chat.forward

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.requireDepartmentNode
import com.renvitro.ime.data.team.entity.toList
import com.renvitro.ime.datasource.repository.domin.SortableContact

data class DepartmentContactState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val teamName: String? = null,
    val departmentId: Long? = null,
    val departments: DepartmentNode? = null,
    val allSortedContacts: List<SortableContact>? = null
) : MarvelState {
    /**
     * With no id selected this is the whole tree; otherwise the id is looked up in it, and the
     * result stays null until the tree loads.
     */
    val currentDepartmentNode: DepartmentNode?
        get() {
            return (departmentId ?: return departments).let {
                departments?.requireDepartmentNode(it)
            }
        }

    // Walks up from the current department to the root, returned root first.
    val departmentPaths: List<DepartmentNode>
        get() {
            // Throws if the tree has not loaded yet. Climbing stops at a null or zero parent, or
            // at an id absent from the list. For example, 5 with parent 3, whose parent is 0,
            // yields root, 3, 5.
            val nodes = requireNotNull(departments).toList()
            var did = departmentId
            return mutableListOf<DepartmentNode>().apply {
                while (did != null && did != 0L) {
                    val node = nodes.firstOrNull { it.department?.id == did } ?: break
                    add(node)
                    did = node.department?.pid
                }
                add(requireNotNull(departments))
            }.reversed()
        }
}
