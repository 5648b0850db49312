/*
 * Holds the load and save progress, plus the member's name in the group and the user's own
 * nickname, both null until loaded.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class GroupMyNameState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val myNameInGroup: String? = null,
    val myNickName: String? = null
) : MarvelState
