/*
 * Loads the current team's name when created and, through choiceContact, looks up a contact and
 * transfers the team to it. Both steps run through Mavericks execute, which turns each async
 * result into a state copy. teamId is read once from preferences when the view model is built.
 */
package com.renvitro.ime.team.manage

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.function.im.domain.TeamTransferUseCase

class TeamTransferViewModel(
    private val teamUseCase: TeamUseCase,
    private val teamTransferUseCase: TeamTransferUseCase,
    private val contactUseCase: ContactUseCase,
    commonPreference: CommonPreference
) : MarvelViewModel<TeamTransferState>(TeamTransferState()) {

    private val teamId = commonPreference.currentTeamId

    init {
        getTeamName()
    }

    private fun getTeamName() {
        suspend {
            teamUseCase.getTeamName(teamId)
        }.execute {
            copy(teamName = it.invoke())
        }
    }

    fun choiceContact(id: String) {
        suspend {
            // If no contact is found, the !! throws, and execute records that as a Fail in
            // loading.
            val contact = contactUseCase.getContact(id, teamId)!!
            teamTransferUseCase.transferTeam(teamId, id, contact.name)
            contact to null
        }.execute {
            // it() is null while Loading or on Fail, so choiceContact is set only on Success.
            copy(loading = it, choiceContact = it()?.first)
        }
    }
}
