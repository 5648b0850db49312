/*
 * Screen state for the category list; classifyList stays null until getReportList's result is
 * copied in.
 */
package com.renvitro.ime.setting

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState

data class FeedBackClassifyState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val classifyList: List<String>? = null,
) : MarvelState
