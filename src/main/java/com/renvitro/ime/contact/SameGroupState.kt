/*
 * Holds the screen's state; a null groups list means not yet loaded, and gotoChatRecordAsync
 * carries the conversation id that triggers opening a chat.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.group.entity.SameGroupRes

data class SameGroupState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val groups: List<SameGroupRes>? = null,
    val gotoChatRecordAsync: Async<Long> = Uninitialized
) : MarvelState
