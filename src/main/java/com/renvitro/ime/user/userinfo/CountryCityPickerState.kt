/*
 * Holds two MarvelState async fields, both Uninitialized by default, and a map from an Int key to
 * AreasRes lists, empty by default.
 */
package com.renvitro.ime.user.userinfo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.network.entity.response.AreasRes

data class CountryCityPickerState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val areasMap: Map<Int, List<AreasRes>> = emptyMap()
) : MarvelState {
}
