/*
 * Holds Mavericks state for the tips view: function mode, IME mode, selected contactable, in-app
 * and chat-fragment flags, and the AI chat engine.
 */
package com.renvitro.ime.inputmethod.view.tools

import com.airbnb.mvrx.MavericksState
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.persistent.proto.AIChatEngine
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.persistent.map.ImeMode

/**
 * Every field has a default, so a new state starts with EMPTY, nulls and false.
 */
data class TipsState(
    val funcMode: FuncMode = FuncMode.EMPTY,
    val imeMode: ImeMode? = null,
    val selectedContactable: Contactable? = null,
    val inApp: Boolean = false,
    val inChatFragment: Boolean = false,
    val aiChatEngine: AIChatEngine? = null,
) : MavericksState
