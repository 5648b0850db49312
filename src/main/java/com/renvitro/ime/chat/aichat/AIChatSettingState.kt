/*
 * Holds the settings screen's state: the loading markers MarvelState requires, plus the engine
 * list and its async load, the selected engine index and the premium flag.
 */
package com.renvitro.ime.chat.aichat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.ai.chat.entity.AIChatEngineRes

data class AIChatSettingState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,

    val enginesAsync: Async<List<AIChatEngineRes>> = Uninitialized,
    val engines: List<AIChatEngineRes> = emptyList(),
    val currentEngine: Int = 0,
    val hasPremiumPermission: Boolean = false,
) : MarvelState
