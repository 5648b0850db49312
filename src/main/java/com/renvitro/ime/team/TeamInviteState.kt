/*
 * Holds the invite screen's data: contacts still being invited, their user ids, the current team's
 * member ids, and async status for setup and cancelling.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.entity.Contact

data class TeamInviteState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,

    val allInvitingMembers: List<Contact>? = null,
    val allInvitingMemberIds: Set<String> = emptySet(),
    val memberIds: Set<String> = emptySet()
) : MarvelState
