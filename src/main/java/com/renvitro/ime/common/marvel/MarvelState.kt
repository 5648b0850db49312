package com.renvitro.ime.common.marvel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState

/**
 * MarvelFragment watches both fields to drive its loading and error UI. Async is covariant, so
 * a state may declare either as Async<Any> or Async<Any?>.
 */
interface MarvelState : MavericksState {
    val initAsync: Async<Any?>
    val loading: Async<Any?>
}
