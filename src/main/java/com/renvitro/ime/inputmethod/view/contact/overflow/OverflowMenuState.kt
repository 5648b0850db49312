/*
 * Holds the overflow menu's state: the current team and own contact, both null until loaded, plus
 * the progress of the invite link request.
 */
package com.renvitro.ime.inputmethod.view.contact.overflow

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.datasource.network.entity.TeamInviteLink

data class OverflowMenuState(
    val team: Team? = null,
    val me: Contact? = null,
    val inviteLinkAsync: Async<TeamInviteLink> = Uninitialized,
) : MavericksState
