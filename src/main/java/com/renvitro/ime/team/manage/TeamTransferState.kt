/*
 * Immutable Mavericks state for the transfer screen. The inherited async fields start as
 * Uninitialized, while teamName and choiceContact stay null until set.
 */
package com.renvitro.ime.team.manage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.entity.Contact

data class TeamTransferState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val teamName: String? = null,
    val choiceContact: Contact? = null
) : MarvelState
