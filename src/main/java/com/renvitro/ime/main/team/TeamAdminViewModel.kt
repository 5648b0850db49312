/*
 * Drives the team-admin screen. On creation it subscribes to the current account's contacts and
 * derives the admin list and a userId lookup map from each emission. Add and delete requests go to
 * the team use case, and their Async results are written into state. A selection set tracks the
 * admins marked for deletion, and edit mode switches on with the first selection and off when the
 * selection empties.
 */
package com.renvitro.ime.main.team

import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.persistent.map.UserPref

class TeamAdminViewModel(
    private val teamUseCase: TeamUseCase,
    private val contactUseCase: ContactUseCase,
    userPref: UserPref
) : MarvelViewModel<TeamAdminState>(TeamAdminState()) {
    /**
     * Read once at construction; every add and delete request uses this value.
     */
    private val teamId: Long = userPref.currentTeamId

    init {
        // Starts the contacts subscription as soon as the view model is created.
        getTeamMembers()
    }

    private fun getTeamMembers() {
        contactUseCase.getCurrentAccountContactsFlow().execute {
            // Loading and failed emissions give null and return the state unchanged, so the
            // previous lists stay in place.
            val contacts = it() ?: return@execute this
            copy(
                // member type 2 marks a team admin
                teamAdmins = contacts.filter { contact -> contact.memberType == 2 },
                teamMemberMap = contacts.associateBy { contact -> contact.userId }
            )
        }
    }

    fun addTeamAdmin(userId: String) {
        suspend {
            teamUseCase.addTeamAdmin(teamId, userId)
        }.execute {
            // This runs for each Async emission (loading, success, failure), so the selection is
            // cleared whatever the outcome.
            copy(loading = it, addAsync = it, selectedAdminIds = emptySet())
        }
    }

    fun deleteTeamAdmins() = withState { state ->
        suspend { teamUseCase.deleteTeamAdmins(teamId, state.selectedAdminIds.toList()) }.execute {
            copy(
                loading = it,
                deleteAsync = it,
                selectedAdminIds = emptySet(),
                isEditMode = false
            )
        }
    }

    /**
     * Waits for pending state updates first; five or more admins returns true.
     */
    suspend fun isMaxTeamAdmin(): Boolean = awaitState().teamAdmins.size >= 5

    fun toggleCheckState(id: String) = setState {
        val newSet = selectedAdminIds.toMutableSet().apply {
            if (contains(id)) {
                remove(id)
            } else {
                add(id)
            }
        }
        when {
            // Example: an empty selection becoming {a} enters edit mode, {a} becoming {} leaves
            // it, and {a} becoming {a,b} only replaces the set.
            selectedAdminIds.isEmpty() && newSet.size == 1 ->
                copy(selectedAdminIds = newSet, isEditMode = true)
            selectedAdminIds.size == 1 && newSet.isEmpty() ->
                copy(selectedAdminIds = newSet, isEditMode = false)
            else -> copy(selectedAdminIds = newSet)
        }
    }

    fun toggleCheckAll() = setState {
        val teamAdminIds = teamAdmins.map { it.userId }
        // If every admin is already selected, this clears the selection; with no admins,
        // containsAll is true and the set stays empty. Edit mode is left unchanged either way.
        val newSet = if (selectedAdminIds.containsAll(teamAdminIds)) {
            emptySet()
        } else {
            teamAdminIds.toSet()
        }
        copy(selectedAdminIds = newSet)
    }

    fun resetCheckState() = setState {
        copy(selectedAdminIds = emptySet(), isEditMode = false)
    }

    /**
     * Resets only the Async fields; the lists and selection are kept.
     */
    override fun resetAsync() = setState {
        copy(
            initAsync = Uninitialized,
            loading = Uninitialized,
            addAsync = Uninitialized,
            deleteAsync = Uninitialized
        )
    }
}
