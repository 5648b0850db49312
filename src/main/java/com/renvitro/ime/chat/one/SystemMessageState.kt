/*
 * Screen state with load and loading Async values, both starting Uninitialized, plus a chat record
 * list that stays null until set.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.chat.entity.ChatRecord

data class SystemMessageState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val chatRecords: List<ChatRecord>? = null
) : MarvelState
