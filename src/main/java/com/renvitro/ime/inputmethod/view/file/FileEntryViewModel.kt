/*
 * Mirrors the repository's selected Contactable into FileEntryState, and reads the snap-message
 * flag straight from preferences instead of state.
 */
package com.renvitro.ime.inputmethod.view.file

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo

class FileEntryViewModel(
  contactableRepo: ContactableRepo,
  private val userPreference: UserPreference
) : MavericksViewModel<FileEntryState>(FileEntryState()) {

  init {
    // it() is null for Async states without a value, so the selection clears until a value
    // arrives.
    contactableRepo.selectedContactable.execute { copy(selectedContactable = it()) }
  }

  fun isSnapMsgEnable(): Boolean {
    return userPreference.isSnapMsgEnable
  }
}
