/*
 * Models a department and builds a tree from a flat list of departments. buildDepartmentTree
 * groups the list by pid recursively under a root whose department is null. toList flattens that
 * tree in pre-order and leaves out the root. requireDepartmentNode searches that flattened list.
 * toInsertableDepartment splits one department into a storable row plus user links.
 */
package com.renvitro.ime.data.team.entity

/**
 * 部门
 */
data class Department(
    val id: Long,
    val pid: Long,
    val name: String,
    val count: Int,
    val level: Int,
    val order: Int,
    val teamId: Long,
    val userIds: List<String>,
    val isVisible: Boolean = true,
)

/**是否是空树节点*/
fun DepartmentNode.isEmpty() = this == EmptyDepartment()

/**是否非空树*/
fun DepartmentNode.isNotEmpty() = !isEmpty()

/**空树*/
fun EmptyDepartment() = DepartmentNode(null, emptyList())

/**部门树遍历*/
fun DepartmentNode.forEach(action: (node: DepartmentNode) -> Unit) {
    /**
     * Visits only the direct children, not deeper descendants.
     */
    for (node in children) action(node)
}

/**根据ID在树中获取节点，未找到且ID为0时返回自身*/
fun DepartmentNode.requireDepartmentNode(id: Long): DepartmentNode? {
    // The root is absent from toList, so id 0 returns the receiver only when no department has id
    // 0.
    return this.toList().firstOrNull { it.department?.id == id } ?: if (id == 0L) this else null
}

/**树转列表*/
fun DepartmentNode.toList(nodes: MutableList<DepartmentNode>? = null): List<DepartmentNode> {
    val result = nodes ?: mutableListOf()
    // A node whose department is null, such as the root, is skipped, but its children are still
    // walked.
    if (this.department != null) result.add(this)
    for (child in children) {
        child.toList(result)
    }
    return result
}

/**构建部门树*/
fun List<Department>.buildDepartmentTree(
    parentDepartmentId: Long = 0,
    parentNode: DepartmentNode = EmptyDepartment(),
): DepartmentNode {
    // Siblings are ordered by their order field.
    val currents = filter { it.pid == parentDepartmentId }.sortedBy { it.order }
    if (currents.isEmpty()) return parentNode
    // Excluding this level shrinks the list on each recursion; entries whose pid chain never
    // reaches parentDepartmentId are dropped.
    val others = filter { it.pid != parentDepartmentId }
    // Example: A(id 1, pid 0) and B(id 2, pid 1) give a root whose child is A, and A's child is B.
    val children = currents.map { others.buildDepartmentTree(it.id, DepartmentNode(it, emptyList())) }
    return parentNode.copy(children = children)
}

/**是否为未设置部门*/
fun Department?.isUnsetDepartment() = this?.id == -1L

/**是否始终可见*/
fun Department?.isAlwaysVisible() = this?.id == -1L || this?.id == -2L

/**是否有成员*/
fun Department?.membersNotEmpty() = this != null && (this.count > 0 || this.isUnsetDepartment())

/**
 * 部门转存数据库
 *
 */
fun Department.toInsertableDepartment(): Pair<DepartmentLocalEntity, List<DepartmentAssociationEntity>> {
    // Visible becomes flag 1 and hidden becomes 0; each user id, duplicates included, yields one
    // link.
    return DepartmentLocalEntity(
        id = id,
        pid = pid,
        name = name,
        count = count,
        level = level,
        order = order,
        teamId = teamId,
        flag = if (isVisible) 1 else 0,
    ) to userIds.map { DepartmentAssociationEntity(id = id, userId = it) }
}
