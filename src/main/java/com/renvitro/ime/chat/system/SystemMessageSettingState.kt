/*
 * Holds the system message settings state: MarvelState's two async fields plus a mute flag that
 * defaults to unmuted.
 */
package com.renvitro.ime.chat.system

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class SystemMessageSettingState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val isMute: Boolean = false
) : MarvelState
