/*
 * Screen state for the AI chat action settings: two async statuses plus the action list, which is
 * null until a value arrives.
 */
package com.renvitro.ime.chat.aichat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.persistent.proto.AIChatAction

data class AIChatActionSettingState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val actions: List<AIChatAction>? = null
) : MarvelState
