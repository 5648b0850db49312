package com.renvitro.ime.inputmethod.view.index

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * 索引类型状态
 *
 * @property indexType 索引类型，默认 -1
 * @property indexAsync 异步状态
 */
data class IndexTypeState(
    val indexType: Int = -1,
    val indexAsync: Async<Any?> = Uninitialized
) : MavericksState
