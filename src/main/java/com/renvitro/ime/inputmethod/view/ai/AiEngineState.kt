/*
 * Holds AI engine state for the extension area: a loading result, a premium flag, the engines as
 * an async result and as a plain list, and the current engine.
 */
package com.renvitro.ime.inputmethod.view.ai

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.ai.chat.entity.AIChatEngineRes
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

data class AiEngineState(
    override val loading: Async<Any> = Uninitialized,
    val hasPremiumPermission: Boolean = false,
    val enginesAsync: Async<List<AIChatEngineRes>> = Uninitialized,
    val engines: List<AIChatEngineRes> = emptyList(),
    val currentEngine: Int = 0,
) : ExtensionAreaState
