/*
 * Fills DepartmentContactState with a team's department tree, its team name and the sorted
 * contacts, and changes which department is selected. Mavericks calls initialState with the screen
 * argument first, which records the starting id. The constructor then selects that id and starts
 * the three loads, each copying its result into the state when it arrives.
 */
package com.renvitro.ime.chat.forward

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.datasource.repository.domin.ContactUseCase
import com.renvitro.ime.persistent.map.UserPref

class DepartmentContactViewModel(
    private val context: Context,
    private val userPref: UserPref,
    private val teamUseCase: TeamUseCase,
    private val contactUseCase: ContactUseCase
) : MarvelViewModel<DepartmentContactState>(DepartmentContactState()) {

    companion object : MavericksViewModelFactory<DepartmentContactViewModel, DepartmentContactState> {
        /**
         * A single field on the factory holds the last argument read in initialState until init
         * reads it.
         */
        private var departmentId: Long = 0
        override fun initialState(viewModelContext: ViewModelContext): DepartmentContactState {
            // The argument may be any Number and is converted to Long.
            departmentId = viewModelContext.args<Number>().toLong()
            return DepartmentContactState()
        }
    }

    init {
        // This relies on initialState having run just before construction, so that the field holds
        // this screen's id.
        gotoDepartment(departmentId)
        getCurrentTeam()
        getDepartments()
        getAllSortedContacts()
    }

    fun gotoDepartment(id: Long?) {
        setState { copy(departmentId = id) }
    }

    private fun getCurrentTeam() {
        suspend { teamUseCase.getTeamName(userPref.currentTeamId) }.execute {
            copy(teamName = it())
        }
    }

    private fun getDepartments() {
        val noDivision = context.getString(com.renvitro.ime.chat.R.string.contacts_text_unsetnonum)
        // The localized string is passed to the flow, and departments is updated again on every
        // emission.
        teamUseCase.getDepartmentsFlow(noDivision).execute {
            copy(departments = it())
        }
    }

    private fun getAllSortedContacts() {
        contactUseCase.getAllSortedContacts().execute {
            copy(allSortedContacts = it())
        }
    }
}
