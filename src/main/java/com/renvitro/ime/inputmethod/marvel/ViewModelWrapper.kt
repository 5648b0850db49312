/*
 * Wraps a Mavericks view model in an AndroidX ViewModel and forwards onCleared, so clearing the
 * store also runs the wrapped model's cleanup.
 */
package com.renvitro.ime.inputmethod.marvel

import androidx.lifecycle.ViewModel
import com.airbnb.mvrx.MavericksViewModel

class ViewModelWrapper<VM : MavericksViewModel<*>>(
    val viewModel: VM
) : ViewModel() {
    override fun onCleared() {
        super.onCleared()
        viewModel.onCleared()
    }
}
