/*
 * Holds a Mavericks view model inside an AndroidX ViewModel, so clearing the holder also clears
 * the wrapped model.
 */
package com.renvitro.ime.common.marvel

import androidx.lifecycle.ViewModel
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

class ViewModelWrapper<VM : MavericksViewModel<S>, S : MavericksState>(val viewModel: VM) : ViewModel(){

  override fun onCleared() {
    super.onCleared()
    viewModel.onCleared()
  }
}
