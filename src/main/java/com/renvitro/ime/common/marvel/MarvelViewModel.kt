package com.renvitro.ime.common.marvel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * resetAsync is a no-op by default and is called on every onViewCreated.
 */
abstract class MarvelViewModel<S : MarvelState>(initialState: S) : MavericksViewModel<S>(initialState) {

    /**
     * 继承并重置[MarvelState.initAsync]和[MarvelState.loading]的状态
     */
    open fun resetAsync() {}

    /**
     * Mavericks' execute with the flow or the suspend block as its first argument, the form the
     * view models call it in.
     */
    protected fun <T> execute(flow: Flow<T>, reducer: S.(Async<T>) -> S): Job = flow.execute(reducer = reducer)

    protected fun <T> execute(block: suspend () -> T, reducer: S.(Async<T>) -> S): Job = block.execute(reducer = reducer)

    /** Mavericks' setOnEach with the flow as its first argument, as the chat view models call it. */
    protected fun <T> setOnEach(flow: Flow<T>, reducer: S.(T) -> S): Job = flow.setOnEach(reducer = reducer)
}
