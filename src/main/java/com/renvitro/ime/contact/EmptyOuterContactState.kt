/*
 * Carries only the two async fields MarvelState requires, both Uninitialized from the start.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class EmptyOuterContactState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized
) : MarvelState {

}
