/*
 * Immutable state for the AI chat extension area, holding optional records, actions and usage plus
 * message-loading and premium flags.
 */
package com.renvitro.ime.inputmethod.view.ai

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.data.persistent.proto.AIChatUsage
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

data class AIChatState(
    override val loading: Async<Any> = Uninitialized,
    val records: List<AIChatRecord>? = null,
    val actions: List<AIChatAction>? = null,
    val usage: AIChatUsage? = null,
    val messageIsLoading: Boolean = false,
    val hasPremiumPermission: Boolean = false
) : ExtensionAreaState
