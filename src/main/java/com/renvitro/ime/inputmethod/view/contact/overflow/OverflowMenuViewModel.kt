/*
 * Loads the current team and the user's own contact into OverflowMenuState as soon as it is built,
 * and fetches a QR link on demand. Every lookup keys on the current team id from user preferences.
 * The personal and team QR requests both write the same inviteLinkAsync field, so whichever
 * finishes last wins.
 */
package com.renvitro.ime.inputmethod.view.contact.overflow

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.UserRepo

class OverflowMenuViewModel(
    private val userRepo: UserRepo,
    private val teamRepo: TeamRepo,
    private val contactRepo: ContactRepo,
    private val commonPreference: CommonPreference,
    private val userPreference: UserPreference,
) : MavericksViewModel<OverflowMenuState>(OverflowMenuState()) {
    init {
        initCurrentTeam()
        initMyself()
    }

    fun isTeamMode(): Boolean {
        // A team id of zero or below means no team is selected.
        return userPreference.currentTeamId > 0
    }

    private fun initCurrentTeam() {
        suspend {
            teamRepo.getTeam(userPreference.currentTeamId)
        }.execute {
            // it() gives the value only on success, so team stays null while loading or after a
            // failure.
            copy(team = it.invoke())
        }
    }

    private fun initMyself() {
        suspend {
            contactRepo.getContact(
                commonPreference.userId,
                userPreference.currentTeamId,
            )
        }.execute {
            copy(me = it.invoke())
        }
    }

    fun getMyQRCode() {
        suspend {
            val link = userRepo.getUserLink(userPreference.currentTeamId)
            // Only the link itself is known for a personal code; the other fields stay empty
            TeamInviteLink(0L, "", link, 0L, 0L, false)
        }.execute {
            copy(inviteLinkAsync = it)
        }
    }

    fun getTeamQRCode() {
        // Read before launching, so the request uses the team id current at call time.
        val teamId = userPreference.currentTeamId
        suspend {
            teamRepo.getInviteLink(teamId)
        }.execute {
            copy(inviteLinkAsync = it)
        }
    }
}
