/*
 * Tree node; allUserIds recollects ids depth-first on each access, keeping duplicates.
 */
package com.renvitro.ime.data.team.entity

/**部门树数据结构*/
data class DepartmentNode(val department: Department?, val children: List<DepartmentNode>) {
    val allUserIds: List<String>
        get() = department?.userIds.orEmpty() + children.flatMap { it.allUserIds }
}
