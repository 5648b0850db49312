/*
 * Exposes the clipboard use case's latest item flow as a property; each read calls the use case
 * again and gets a new flow.
 */
package com.renvitro.ime.inputmethod.view.tools

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.data.clipboard.domain.ClipboardUseCase
import com.renvitro.ime.data.clipboard.entity.Clipboard
import kotlinx.coroutines.flow.Flow

class ClipTextViewModel(
    private val clipboardUseCase: ClipboardUseCase
) : MavericksViewModel<ClipTextState>(ClipTextState()) {
    val latestClipboardItem: Flow<Clipboard>
        get() = clipboardUseCase.getLatestNoneIndexClipboardItem()
}
