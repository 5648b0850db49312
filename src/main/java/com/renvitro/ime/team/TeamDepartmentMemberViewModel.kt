/*
 * Holds the member selection and edit mode for one department of the current team, and sends
 * member additions, member deletions and visibility changes to TeamRepo. The department id comes
 * from the view model arguments: the companion's initialState stores it in a companion field, and
 * the instance copies it when built. init must be called with the parent TeamDepartmentViewModel
 * before any method that reads the lateinit parentVM. Department membership is read from the
 * parent's departmentMap, and successful member changes are mirrored back into the parent.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.TeamRepo

class TeamDepartmentMemberViewModel(
    private val teamRepo: TeamRepo,
    commonPreference: CommonPreference,
) :
    MarvelViewModel<TeamDepartmentMemberState>(TeamDepartmentMemberState()) {

    private val teamId: Long = commonPreference.currentTeamId

    /** This screen's department id, read once when this view model is built. */
    private var departmentId: Long = Companion.departmentId

    private var isInitialized = false
    private lateinit var parentVM: TeamDepartmentViewModel

    /**
     * TeamDepartmentMemberState() starts with its own default, so the copied id is written into
     * the state here.
     */
    init {
        val currentDepartmentId = departmentId
        setState { copy(departmentId = currentDepartmentId) }
    }

    /**
     * The first call only stores the parent and ignores departId; every later call switches
     * departmentId in both the field and the state and keeps the same parent.
     */
    fun init(viewModel: TeamDepartmentViewModel, departId: Long) {
        if (isInitialized) {
            departmentId = departId
            setState { copy(departmentId = departId) }
            return
        }
        parentVM = viewModel
        isInitialized = true
    }

    /**
     * Keeps only the selected ids that belong to the department, e.g. selected {a,b,c} with users
     * [a,c] gives {a,c}. If the parent has no map, nothing changes; if the department is missing
     * or empty, the selection is cleared.
     */
    fun updateCheckDepartmentMembers() = withState(this, parentVM) { state, parentState ->
        val departMap = parentState.departmentMap ?: return@withState
        val departUserIds = departMap[departmentId]?.userIds
        val selectedIds = state.selectedMemberIds
        val checkedIds =
            if (departUserIds.isNullOrEmpty()) emptySet()
            else selectedIds
                .filter { departUserIds.contains(it) }
                .toSet()
        setState { copy(selectedMemberIds = checkedIds) }
    }

    /**
     * The reducer clears the selection on every emitted async state, Loading included.
     */
    fun addDepartmentMembers(memberIds: List<String>) {
        suspend add@{
            val parentState = parentVM.awaitState()
            val departUserIds = parentState.departmentMap?.get(departmentId)?.userIds ?: emptyList()
            // Only ids not already in the department are sent; if none remain, Success is returned
            // without calling the repository or the parent.
            val toBeAdded = memberIds - departUserIds.toSet()
            if (toBeAdded.isEmpty()) return@add Success(Unit)
            teamRepo.addDepartmentMembers(teamId, departmentId, toBeAdded)
            parentVM.addDepartmentMembers(departmentId, toBeAdded.toSet())
        }.execute { copy(loading = it, addMemberAsync = it, selectedMemberIds = emptySet()) }
    }

    /**
     * The selection is read before the request starts, so ids toggled while it runs are not
     * deleted, but the reducer still clears them.
     */
    fun deleteDepartmentMembers() = withState { state ->
        suspend {
            teamRepo.deleteDepartmentMembers(teamId, departmentId, state.selectedMemberIds.toList())
            parentVM.deleteDepartmentMembers(departmentId, state.selectedMemberIds)
        }.execute {
            copy(loading = it, deleteMemberAsync = it, selectedMemberIds = emptySet(), isEditMode = false)
        }
    }

    fun toggleCheckState(id: String) {
        setState {
            val newValue = selectedMemberIds.toMutableSet()
            if (newValue.contains(id))
                newValue.remove(id)
            else
                newValue.add(id)

            // Selecting the first id turns edit mode on and removing the last one turns it off;
            // any other change leaves it as it is.
            when {
                selectedMemberIds.isEmpty() && newValue.size == 1 ->
                    copy(selectedMemberIds = newValue, isEditMode = true)

                selectedMemberIds.size == 1 && newValue.isEmpty() ->
                    copy(selectedMemberIds = newValue, isEditMode = false)

                else -> copy(selectedMemberIds = newValue)
            }
        }
    }

    fun toggleCheckAll() = withState(this, parentVM) { state, parentState ->
        val depart = parentState.departmentMap?.get(departmentId) ?: return@withState

        // If all department users are selected, the whole selection is cleared, including any ids
        // outside the department; otherwise every department user is added.
        if (state.selectedMemberIds.containsAll(depart.userIds))
            setState { copy(selectedMemberIds = emptySet()) }
        else
            setState { copy(selectedMemberIds = state.selectedMemberIds + depart.userIds) }
    }

    fun resetCheckState() {
        setState {
            copy(
                selectedMemberIds = emptySet(),
                isEditMode = false,
            )
        }
    }

    fun toggleDepartmentVisibility(id: Long, isVisible: Boolean) {
        suspend {
            teamRepo.updateDepartmentVisibility(teamId, id, isVisible)
        }.execute {
            // visibilityAsync carries the id and flag only on success; every other state, Fail
            // included, is reported as Loading.
            copy(
                loading = it,
                visibilityAsync = if (it is Success) Success(id to isVisible) else Loading()
            )
        }
    }

    /**
     * visibilityAsync is not reset here.
     */
    override fun resetAsync() {
        setState {
            copy(
                initAsync = Uninitialized,
                loading = Uninitialized,
                addMemberAsync = Uninitialized,
                deleteMemberAsync = Uninitialized,
            )
        }
    }

    companion object :
        MavericksViewModelFactory<TeamDepartmentMemberViewModel, TeamDepartmentMemberState> {

        // Department id passed in through the view model arguments
        private var departmentId = 0L

        override fun initialState(
            viewModelContext: ViewModelContext
        ): TeamDepartmentMemberState {
            // The argument is stored in the companion, not in the state, and each instance reads
            // it when constructed, so it sees whatever value was stored last.
            departmentId = viewModelContext.args<Long>()
            return TeamDepartmentMemberState()
        }

    }
}
