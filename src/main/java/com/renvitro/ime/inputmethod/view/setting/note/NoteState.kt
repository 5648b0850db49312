/*
 * Mavericks state holding the note texts; null notes renders only the add row.
 */
package com.renvitro.ime.inputmethod.view.setting.note

import com.airbnb.mvrx.MavericksState

data class NoteState(
    val notes: List<String>? = null
) : MavericksState
