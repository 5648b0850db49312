/*
 * Computes a new child order for one parent department and returns id-department pairs to merge
 * into the department map, or null when the map or the parent is missing.
 */
package com.renvitro.ime.team

class MoveDepartmentSortCompute(
    private val state: TeamDepartmentState,
    private val pid: Long,
    private val toPos: Int,
    private val fromPos: Int,
) {
    suspend operator fun invoke(): List<Pair<Long, TeamDepartment>>? {
        val result = mutableListOf<Pair<Long, TeamDepartment>>()
        val department = state.departmentMap?.get(pid) ?: return null
        // Moving from 0 to 2 turns [a, b, c] into [b, c, a]; positions outside the list throw.
        val childIds = department.childIds.toMutableList()
            .apply { add(toPos, removeAt(fromPos)) }
        childIds.forEachIndexed { childIndex, childId ->
            val child = state.departmentMap?.get(childId)
            if (child != null) {
                result.add(Pair(child.id, child.copy(sort = childIndex)))
            }
        }
        result.add(department.id to department.copy(childIds = childIds))
        return result
    }
}
