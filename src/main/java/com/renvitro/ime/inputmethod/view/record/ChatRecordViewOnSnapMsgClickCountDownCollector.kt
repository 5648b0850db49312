/*
 * Countdown collector that cancels the whole coroutine scope once the snap preview is no longer
 * showing, and otherwise burns the message when the count reaches zero.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.popup.preview.ChatRecordPreviewManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class ChatRecordViewOnSnapMsgClickCountDownCollector(
    private val manager: ChatRecordPreviewManager,
    private val scope: CoroutineScope,
    private val view: ChatRecordView
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The showing check comes first, so a closed preview only cancels the scope. For example,
        // a 0 that arrives after the preview has closed shows no toast and makes no close call.
        if (!manager.isShowing()) {
            scope.cancel()
        } else if (value <= 0) {
            view.context.toast(R.string.decrypt_description_snapchatburned)
            manager.closeSnapPreview()
        }
    }
}
