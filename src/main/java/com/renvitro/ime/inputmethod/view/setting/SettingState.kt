/*
 * Immutable state for the settings screen: async load and share results, the user name, the snap
 * message flag, the input mode and the selected group index.
 */
package com.renvitro.ime.inputmethod.view.setting

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.persistent.map.ImeMode

data class SettingState(
    val loading: Async<Any?> = Uninitialized,

    val shareAsync: Async<String> = Uninitialized,
    val userName: String = "",

    val isSnapMsgEnable:Boolean = false,

    val imeMode: ImeMode? = null,

    val selectedGroupIndex: Int = 0
) : MavericksState
