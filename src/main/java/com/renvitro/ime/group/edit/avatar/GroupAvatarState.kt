package com.renvitro.ime.group.edit.avatar

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

/**
 * The avatar screen holds only the page's asyncs: loading follows the avatar update.
 */
data class GroupAvatarState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized
) : MarvelState
