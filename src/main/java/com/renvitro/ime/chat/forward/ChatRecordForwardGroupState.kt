/*
 * Holds the forward group list, which is null until loaded and then holds section label ids mixed
 * with Group entities.
 */
package com.renvitro.ime.chat.forward

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class ChatRecordForwardGroupState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val groups: List<Any>? = null
) : MarvelState
