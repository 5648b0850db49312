/*
 * Mavericks state holding the selected Contactable, null until the repository supplies one.
 */
package com.renvitro.ime.inputmethod.view.file

import com.airbnb.mvrx.MavericksState
import com.renvitro.ime.data.contactable.entity.Contactable

data class FileEntryState(
  val selectedContactable: Contactable? = null
) : MavericksState
