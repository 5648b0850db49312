/*
 * Holds the chat background picker state: the load and save async results, and the checked
 * background id, which starts at ChatRecordBkg.DEFAULT's number.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class ChatRecordBkgSettingState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val setBkgAsync: Async<Any> = Uninitialized,
    val checkedBkgId: Int = ChatRecordBkg.DEFAULT.number
) : MarvelState
