/*
 * Flow collector for an Int countdown: once a value reaches zero it shows the burned toast and
 * closes the snap preview.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.popup.preview.ChatRecordPreviewManager

import kotlinx.coroutines.flow.FlowCollector

internal class ChatRecordViewOnSnapMsgClickBurnCollector(
    private val view: ChatRecordView,
    private val manager: ChatRecordPreviewManager
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Positive values are ignored, so the preview stays open while time remains. A negative
        // value is handled like zero, for example -1.
        if (value <= 0) {
            view.context.toast(R.string.decrypt_description_snapchatburned)
            manager.closeSnapPreview()
        }
    }
}
