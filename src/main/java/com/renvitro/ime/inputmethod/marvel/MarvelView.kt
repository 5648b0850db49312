package com.renvitro.ime.inputmethod.marvel

import com.airbnb.mvrx.MavericksView

/**
 * A view that owns a lifecycle and redraws itself from its Mavericks view models' state:
 * viewModel()/parentViewModel() call invalidateState on every state emission while the view's
 * lifecycle is active. As a MavericksView it can also subscribe to single state properties and
 * async results of its view models (onEach, onAsync), bound to its own lifecycle; the View it is
 * supplies invalidate().
 */
interface MarvelView : MavericksView {
    fun invalidateState() {}
}
