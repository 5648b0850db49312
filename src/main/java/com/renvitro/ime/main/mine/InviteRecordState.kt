/*
 * Holds the invite record screen state: the loaded records and the Async status of paging,
 * alongside the MarvelState loading fields.
 */
package com.renvitro.ime.main.mine

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.network.service.InviteRecordRes

data class InviteRecordState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,

    val inviteRecordList: List<InviteRecordRes>? = null,
    val paging: Async<Unit> = Uninitialized,

    ) : MarvelState
