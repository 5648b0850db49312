/*
 * Holds the screen's state: two Async statuses required by MarvelState, both starting
 * Uninitialized, and the list of applications, empty until set.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.entity.OuterContactApplicationRes

data class NewOuterContactState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val applies: List<OuterContactApplicationRes> = emptyList()
): MarvelState
