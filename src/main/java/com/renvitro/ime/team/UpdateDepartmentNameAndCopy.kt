/*
 * Renames a department on the server, then returns a renamed copy taken from the given state
 * snapshot, or null if the snapshot lacks that department.
 */
package com.renvitro.ime.team

internal suspend inline fun TeamDepartmentViewModel.updateDepartmentNameAndCopy(
    state: TeamDepartmentState,
    id: Long,
    name: String,
): TeamDepartment? {
    // If this call throws, the exception propagates and no copy is built.
    teamRepo.updateDepartmentName(teamId, id, name)
    val department = state.departmentMap?.get(id) ?: return null
    return department.copy(name = name)
}
