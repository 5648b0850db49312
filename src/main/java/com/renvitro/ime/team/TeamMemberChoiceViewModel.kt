/*
 * Keeps a per-department selection of team members over the department tree owned by a parent
 * TeamDepartmentViewModel. After init stores that parent, initCheckDepartmentMap seeds a
 * TeamDepartmentCheck for each department reachable from the root and for the no-department group,
 * and builds a reverse index from user id to the departments that list the user. checkDepartment
 * and checkDepartmentMember add or remove a person in every department holding them, then
 * updateAllDepartmentState recomputes each switch state bottom-up and commits the map.
 * updateCheckDepartmentMap re-syncs the selection after the department tree changes.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.withState
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.res.team.SwitcherCheckState

class TeamMemberChoiceViewModel : MarvelViewModel<TeamMemberChoiceState>(TeamMemberChoiceState()) {

    /**
     * Lets init take effect only once, so later calls keep the first parent.
     */
    private var isInitialized = false
    /**
     * Must be set through init before any method that reads it; reading a lateinit property
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var parentVM: TeamDepartmentViewModel

    fun init(viewModel: TeamDepartmentViewModel) {
        if (isInitialized) {
            return
        }
        this.parentVM = viewModel
        isInitialized = true
    }

    /**
     * Returns without changing state while the parent has no departmentMap yet.
     */
    fun initCheckDepartmentMap() = withState(this, parentVM) { state, teamDepartmentState ->
        val departmentMap = teamDepartmentState.departmentMap ?: return@withState
        // Building on the current map and filling only absent keys keeps earlier selections when
        // this runs again; entries for departments no longer in the tree are kept too.
        val checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck> =
            state.checkDepartmentMap.toMutableMap()
        // The root gets no entry of its own here, only its descendants do.
        initCheckChildDepartmentMap(TEAM_ROOT_DEPARTMENT_ID, departmentMap, checkDepartmentMap)
        // -1 holds the members without a department
        departmentMap[TEAM_NO_DEPARTMENT_ID]?.let { noDepartment ->
            checkDepartmentMap[TEAM_NO_DEPARTMENT_ID] = checkDepartmentMap[TEAM_NO_DEPARTMENT_ID] ?: TeamDepartmentCheck(
                TEAM_NO_DEPARTMENT_ID,
                if (noDepartment.memberCount == 0) SwitcherCheckState.DISABLED else SwitcherCheckState.UNCHECKED
            )
        }

        // Reverse index from user to departments, e.g. dept 5 listing "a","b" and dept 7 listing
        // "a" gives "a" -> [5, 7] and "b" -> [5]; the order follows departmentMap's iteration
        // order.
        val userDepartmentIdsMap = mutableMapOf<String, List<Long>>()
        departmentMap.forEach { (departmentId, departmentEntity) ->
            departmentEntity.userIds.forEach { userId ->
                userDepartmentIdsMap[userId] =
                    userDepartmentIdsMap[userId]?.plus(departmentId) ?: listOf(departmentId)
            }
        }

        setState {
            copy(
                checkDepartmentMap = checkDepartmentMap,
                userDepartmentIdsMap = userDepartmentIdsMap
            )
        }
    }

    /**
     * Depth-first walk that gives each child an UNCHECKED entry whose first argument is the id of
     * the department it hangs under; a child missing from departmentMap still gets an entry, but
     * its subtree is not walked because the next lookup returns null.
     */
    private fun initCheckChildDepartmentMap(
        departmentId: Long,
        departmentMap: Map<Long, TeamDepartment>,
        checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck>
    ) {
        departmentMap[departmentId]?.childIds?.forEach { childId ->
            checkDepartmentMap[childId] =
                checkDepartmentMap[childId] ?: TeamDepartmentCheck(
                    departmentId,
                    SwitcherCheckState.UNCHECKED
                )
            initCheckChildDepartmentMap(childId, departmentMap, checkDepartmentMap)
        }
    }

    /**
     * Pruning runs before the state pass so that states are computed from members who are still in
     * each department.
     */
    fun updateCheckDepartmentMap() = withState(this, parentVM) { state, teamDepartmentState ->
        val departmentMap = teamDepartmentState.departmentMap ?: return@withState
        val checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck> =
            state.checkDepartmentMap.toMutableMap()
        updateCheckChildDepartmentMembers(TEAM_ROOT_DEPARTMENT_ID, departmentMap, checkDepartmentMap)
        updateCheckNoDepartmentMap(departmentMap, checkDepartmentMap)
        // Only the root's children and their subtrees are recomputed; any entry for the root
        // itself is left as it was.
        departmentMap[TEAM_ROOT_DEPARTMENT_ID]?.childIds?.forEach { id ->
            updateCheckDepartmentState(id, departmentMap, checkDepartmentMap)
        }
        // Rebuilt from the new tree so that later toggles reach departments a user has joined and
        // skip ones they left.
        val userDepartmentIdsMap = mutableMapOf<String, List<Long>>()
        departmentMap.forEach { (departmentId, departmentEntity) ->
            departmentEntity.userIds.forEach { userId ->
                userDepartmentIdsMap[userId] =
                    userDepartmentIdsMap[userId]?.plus(departmentId) ?: listOf(departmentId)
            }
        }
        setState {
            copy(
                checkDepartmentMap = checkDepartmentMap,
                userDepartmentIdsMap = userDepartmentIdsMap
            )
        }
    }

    private fun updateCheckChildDepartmentMembers(
        departmentId: Long,
        departmentMap: Map<Long, TeamDepartment>,
        checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck>
    ) {
        // A child missing from departmentMap is skipped together with its whole subtree.
        departmentMap[departmentId]?.childIds?.forEach { childId ->
            val childDepartment = departmentMap[childId] ?: return@forEach
            // Departments without a check entry have nothing to prune, but their children are still visited.
            checkDepartmentMap[childId]?.let { checkDepartment ->
                checkDepartmentMap[childId] = checkDepartment.copy(
                    checkMemberIds = checkDepartment.checkMemberIds.filter { checkMemberId ->
                        checkMemberId in childDepartment.userIds
                    }.toSet()
                )
            }
            updateCheckChildDepartmentMembers(childId, departmentMap, checkDepartmentMap)
        }
    }

    /**
     * The no-department group has its own rule. After dropping members who left it, it is CHECKED
     * only when the checked set is non-empty and as large as userIds, UNCHECKED when the set is
     * empty, and PARTED otherwise.
     */
    private fun updateCheckNoDepartmentMap(
        departmentMap: Map<Long, TeamDepartment>,
        checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck>
    ) {
        val noDepartment = departmentMap[TEAM_NO_DEPARTMENT_ID] ?: return
        val checkNoDepartment = checkDepartmentMap[TEAM_NO_DEPARTMENT_ID] ?: return
        val checkMembers = checkNoDepartment.checkMemberIds.filter { checkMemberId ->
            checkMemberId in noDepartment.userIds
        }.toSet()
        // For example, userIds [a, b, c] with checked {a, b, z} filters to {a, b}; 2 != 3 gives
        // PARTED.
        val isCheckAll = checkMembers.isNotEmpty() && checkMembers.size == noDepartment.userIds.size
        // Stored under the department's own id field rather than the constant key.
        checkDepartmentMap[noDepartment.id] = checkNoDepartment.copy(
            checkState = if (isCheckAll) {
                SwitcherCheckState.CHECKED
            } else {
                if (checkMembers.isEmpty()){
                    SwitcherCheckState.UNCHECKED
                }else{
                    SwitcherCheckState.PARTED
                }
            },
            isCheckAllMembers = isCheckAll,
            checkMemberIds = checkMembers
        )
    }

    /**
     * Post-order pass: children are settled first because a parent's state is read from its
     * children's entries. Departments without an entry are not given one here.
     */
    private fun updateCheckDepartmentState(
        departmentId: Long,
        departmentMap: Map<Long, TeamDepartment>,
        checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck>
    ) {
        val department = departmentMap[departmentId] ?: return
        department.childIds.forEach { childId ->
            val childDepartment = departmentMap[childId] ?: return@forEach
            updateCheckDepartmentState(childDepartment.id, departmentMap, checkDepartmentMap)
        }
        checkDepartmentMap[departmentId]?.let { departmentCheck ->
            val checkDepartment = departmentCheck.copy()
            // With no directly checked members this branch can only give PARTED or UNCHECKED;
            // isCheckAll here is true when at least one child with members is in any state other
            // than UNCHECKED, and children without an entry count as UNCHECKED.
            if (checkDepartment.checkMemberIds.isEmpty()) {
                val isCheckAll = department.childIds.filter { childId ->
                    (departmentMap[childId]?.memberCount ?: 0) > 0
                }.map { departmentChildId ->
                    checkDepartmentMap.getOrDefault(
                        departmentChildId,
                        TeamDepartmentCheck(
                            department.id,
                            SwitcherCheckState.UNCHECKED
                        )
                    )
                }.count { it.checkState != SwitcherCheckState.UNCHECKED } > 0
                if (isCheckAll) {
                    checkDepartment.checkState = SwitcherCheckState.PARTED
                    checkDepartment.isCheckAllMembers = false
                } else {
                    checkDepartment.checkState = SwitcherCheckState.UNCHECKED
                    checkDepartment.isCheckAllMembers = false
                }
            } else if (checkDepartment.checkMemberIds == department.userIds.toSet()) {
                // All direct members are checked; children with a memberCount of zero are ignored
                // when judging the subtree.
                val children = department.childIds.filter { childId ->
                    (departmentMap[childId]?.memberCount ?: 0) > 0
                }.map { departmentChildId ->
                    checkDepartmentMap.getOrDefault(
                        departmentChildId,
                        TeamDepartmentCheck(
                            department.id,
                            SwitcherCheckState.UNCHECKED
                        )
                    )
                }
                // If every counted child is fully checked, or there are none (0 == 0), the
                // department becomes CHECKED.
                val isCheckAll = children.count { it.isCheckAllMembers } == children.size
                if (isCheckAll) {
                    checkDepartment.checkState = SwitcherCheckState.CHECKED
                    checkDepartment.isCheckAllMembers = true
                } else {
                    checkDepartment.checkState = SwitcherCheckState.PARTED
                    checkDepartment.isCheckAllMembers = false
                }
            } else {
                // Some but not all direct members are checked, or extra ids are present, so the
                // state is PARTED.
                checkDepartment.checkState = SwitcherCheckState.PARTED
                checkDepartment.isCheckAllMembers = false
            }
            checkDepartmentMap[departmentId] = checkDepartment
        }
    }

    internal fun updateAllDepartmentState(
        departmentMap: Map<Long, TeamDepartment>,
        checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck>,
    ) {
        // The root tree and, unless it is DISABLED, the no-department group (-1L) are recomputed
        // separately, then the caller's map is committed as the new state.
        updateAllDepartmentState(TEAM_ROOT_DEPARTMENT_ID, departmentMap, checkDepartmentMap)
        // A missing no-department entry passes this test, but the recursive call then finds no
        // entry to update.
        if (checkDepartmentMap[TEAM_NO_DEPARTMENT_ID]?.checkState != SwitcherCheckState.DISABLED) {
            updateAllDepartmentState(TEAM_NO_DEPARTMENT_ID, departmentMap, checkDepartmentMap)
        }
        setState { copy(checkDepartmentMap = checkDepartmentMap) }
    }

    /**
     * Applies the same three rules as updateCheckDepartmentState, post-order. It recurses into
     * every childId, and ids missing from departmentMap return at the first lookup.
     */
    private fun updateAllDepartmentState(
        departmentId: Long,
        departmentMap: Map<Long, TeamDepartment>,
        checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck>
    ) {
        val department = departmentMap[departmentId] ?: return
        department.childIds.forEach { childId ->
            updateAllDepartmentState(childId, departmentMap, checkDepartmentMap)
        }
        checkDepartmentMap[departmentId]?.let { departmentCheck ->
            val checkDepartment = departmentCheck.copy()
            if (checkDepartment.checkMemberIds.isEmpty()) {
                val isCheckAll = department.childIds.filter { childId ->
                    (departmentMap[childId]?.memberCount ?: 0) > 0
                }.map { departmentChildId ->
                    checkDepartmentMap.getOrDefault(
                        departmentChildId,
                        TeamDepartmentCheck(department.id, SwitcherCheckState.UNCHECKED)
                    )
                }.count { it.checkState != SwitcherCheckState.UNCHECKED } > 0
                if (isCheckAll) {
                    checkDepartment.checkState = SwitcherCheckState.PARTED
                    checkDepartment.isCheckAllMembers = false
                } else {
                    checkDepartment.checkState = SwitcherCheckState.UNCHECKED
                    checkDepartment.isCheckAllMembers = false
                }
            } else if (checkDepartment.checkMemberIds == department.userIds.toSet()) {
                val children = department.childIds.filter { childId ->
                    (departmentMap[childId]?.memberCount ?: 0) > 0
                }.map { departmentChildId ->
                    checkDepartmentMap.getOrDefault(
                        departmentChildId,
                        TeamDepartmentCheck(department.id, SwitcherCheckState.UNCHECKED)
                    )
                }
                val isCheckAll = children.count { it.isCheckAllMembers } == children.size
                if (isCheckAll) {
                    checkDepartment.checkState = SwitcherCheckState.CHECKED
                    checkDepartment.isCheckAllMembers = true
                } else {
                    checkDepartment.checkState = SwitcherCheckState.PARTED
                    checkDepartment.isCheckAllMembers = false
                }
            } else {
                checkDepartment.checkState = SwitcherCheckState.PARTED
                checkDepartment.isCheckAllMembers = false
            }
            checkDepartmentMap[departmentId] = checkDepartment
        }
    }

    /**
     * Sums direct checkMemberIds over the department and all its descendants, so a person checked
     * in several of them is counted once per department; e.g. dept 1 {a} with child 2 {a, b} gives
     * 3.
     */
    fun getCheckedDepartmentMembersCount(
        departmentId: Long,
        departmentMap: Map<Long, TeamDepartment>,
        checkDepartmentMap: Map<Long, TeamDepartmentCheck>
    ): Int {
        // A department with no entry contributes 0 but its children are still summed.
        var checkedMembersCount = checkDepartmentMap[departmentId]?.checkMemberIds?.size ?: 0
        departmentMap[departmentId]?.childIds?.forEach { childId ->
            checkedMembersCount += getCheckedDepartmentMembersCount(
                childId,
                departmentMap,
                checkDepartmentMap
            )
        }
        return checkedMembersCount
    }

    /**
     * Toggles a whole department: anything but CHECKED, including a missing entry, selects its
     * members, and CHECKED deselects them.
     */
    fun checkDepartment(departmentId: Long) = withState(this, parentVM) { state, teamDepartmentState ->
        val departmentMap = teamDepartmentState.departmentMap ?: return@withState
        val checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck> =
            state.checkDepartmentMap.toMutableMap()
        val department = departmentMap[departmentId] ?: return@withState
        // The fallback entry is only used to pick the direction and is never stored.
        val checkDepartment = checkDepartmentMap[departmentId]?.copy() ?: TeamDepartmentCheck(
            department.pid,
            SwitcherCheckState.UNCHECKED
        )
        val departmentMemberIds =
            parentVM.getDepartmentMemberIds(departmentId, departmentMap)
        if (checkDepartment.checkState != SwitcherCheckState.CHECKED) {
            // Each member is added in every department listed for them in userDepartmentIdsMap,
            // not just this one. A department without an entry gets a new one holding only that
            // member. Members absent from the index are skipped.
            departmentMemberIds.forEach { memberId ->
                state.userDepartmentIdsMap[memberId]?.forEach { userDepartmentId ->
                    checkDepartmentMap[userDepartmentId]?.let { userDepartmentCheck ->
                        val userCheckedMemberIds =
                            userDepartmentCheck.checkMemberIds + memberId
                        checkDepartmentMap[userDepartmentId] = userDepartmentCheck.copy(
                            checkMemberIds = userCheckedMemberIds
                        )
                    } ?: departmentMap[userDepartmentId]?.let { userDepartment ->
                        val userDepartmentCheck = TeamDepartmentCheck(
                            userDepartment.pid,
                            SwitcherCheckState.UNCHECKED,
                            checkMemberIds = setOf(memberId)
                        )
                        checkDepartmentMap[userDepartmentId] = userDepartmentCheck
                    }
                }
            }
        } else {
            // Removal only touches departments that already have an entry, so no entries are
            // created.
            departmentMemberIds.forEach { memberId ->
                state.userDepartmentIdsMap[memberId]?.forEach { userDepartmentId ->
                    checkDepartmentMap[userDepartmentId]?.let { userDepartmentCheck ->
                        val userCheckedMemberIds =
                            userDepartmentCheck.checkMemberIds - memberId
                        checkDepartmentMap[userDepartmentId] = userDepartmentCheck.copy(
                            checkMemberIds = userCheckedMemberIds
                        )
                    }
                }
            }
        }

        // Recomputes all states on the edited copy and commits it as the new state.
        updateAllDepartmentState(departmentMap, checkDepartmentMap)
    }

    /**
     * Toggles one member based on whether this department's checked set already holds them.
     */
    fun checkDepartmentMember(departmentId: Long, memberId: String) = withState(this, parentVM) { state, teamDepartmentState ->
        val departmentMap = teamDepartmentState.departmentMap ?: return@withState
        val department = departmentMap[departmentId] ?: return@withState
        val checkDepartmentMap: MutableMap<Long, TeamDepartmentCheck> =
            state.checkDepartmentMap.toMutableMap()
        val checkDepartment = checkDepartmentMap[departmentId]?.copy() ?: TeamDepartmentCheck(
            department.pid,
            SwitcherCheckState.UNCHECKED
        )
        // A member already checked here is removed from every department listed for them that has
        // an entry.
        if (checkDepartment.checkMemberIds.contains(memberId)) {
            state.userDepartmentIdsMap[memberId]?.forEach { userDepartmentId ->
                checkDepartmentMap[userDepartmentId]?.let { userDepartmentCheck ->
                    val userDepartmentCheckedMembers = userDepartmentCheck.checkMemberIds - memberId
                    checkDepartmentMap[userDepartmentId] = userDepartmentCheck.copy(
                        checkMemberIds = userDepartmentCheckedMembers
                    )
                }
            }
        } else {
            // Otherwise the member is added everywhere they belong, creating entries where none
            // exist, so one person's selection stays the same across all their departments.
            state.userDepartmentIdsMap[memberId]?.forEach { userDepartmentId ->
                checkDepartmentMap[userDepartmentId]?.let { userDepartmentCheck ->
                    val userDepartmentCheckedMembers = userDepartmentCheck.checkMemberIds + memberId
                    checkDepartmentMap[userDepartmentId] = userDepartmentCheck.copy(
                        checkMemberIds = userDepartmentCheckedMembers
                    )
                } ?: departmentMap[userDepartmentId]?.let { userDepartment ->
                    val userDepartmentCheck = TeamDepartmentCheck(
                        userDepartment.pid,
                        SwitcherCheckState.UNCHECKED,
                        checkMemberIds = setOf(memberId)
                    )
                    checkDepartmentMap[userDepartmentId] = userDepartmentCheck
                }

            }
        }

        // Recomputes every switch state and commits, as in checkDepartment.
        updateAllDepartmentState(departmentMap, checkDepartmentMap)
    }
}
