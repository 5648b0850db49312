package com.renvitro.ime.common.marvel

import com.airbnb.mvrx.MavericksViewModel

/**
 * resetAsync is a no-op by default and is called on every onViewCreated.
 */
abstract class MarvelViewModel<S : MarvelState>(initialState: S) : MavericksViewModel<S>(initialState) {

    /**
     * 继承并重置[MarvelState.initAsync]和[MarvelState.loading]的状态
     */
    open fun resetAsync() {}
}
