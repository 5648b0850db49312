/*
 * Screen state: both MarvelState async fields start Uninitialized, and a null selfieAdded is shown
 * by the fragment as all toggles off.
 */
package com.renvitro.ime.user.userinfo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.selfie.entity.SelfieAddedRes

data class OuterContactSettingState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val selfieAdded: SelfieAddedRes? = null
) : MarvelState
