package com.renvitro.ime.inputmethod.marvel

import androidx.lifecycle.LifecycleOwner

/**
 * A view that owns a lifecycle and redraws itself from its Mavericks view models' state:
 * viewModel()/parentViewModel() call invalidateState on every state emission while the view's
 * lifecycle is active.
 */
interface MarvelView : LifecycleOwner {
    fun invalidateState() {}
}
