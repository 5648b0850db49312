/*
 * Holds the invite search screen's state. It tracks the async progress of the initial load,
 * general loading and sending invites, along with the team name, the contact found by search, the
 * country code and the team QR code link.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.network.entity.TeamInviteLink

data class TeamInviteSearchState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val inviteAsync: Async<Any?> = Uninitialized,
    val teamName: String? = null,
    val contact: Contact? = null, // 搜索到的联系人
    val countryCode: String = "",
    val teamQRCodeLink: TeamInviteLink? = null
) : MarvelState
