/*
 * Holds the security lock screen's load status and the whole minutes left in the lock period,
 * defaulting to 0.
 */
package com.renvitro.ime.setting.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class SecurityLockState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val lockRemainMinutes: Int = 0,
) : MarvelState
