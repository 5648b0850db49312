package com.renvitro.ime.common.base

import com.airbnb.mvrx.MavericksState

/**
 * 空 MavericksState本身就是不可变的，好处不用多说。
 */
data class EmptyMavericksState(
    val i: Int = 0
) : MavericksState
