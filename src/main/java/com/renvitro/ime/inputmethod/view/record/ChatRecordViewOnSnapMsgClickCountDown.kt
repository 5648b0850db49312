/*
 * Suspend block that collects the preview manager's countdown flow, using a collector that can
 * cancel the given scope.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.inputmethod.view.popup.preview.ChatRecordPreviewManager

import kotlinx.coroutines.CoroutineScope

internal class ChatRecordViewOnSnapMsgClickCountDown(
    private val manager: ChatRecordPreviewManager,
    private val view: ChatRecordView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or the collector cancels the scope.
        manager.countDownFlow.collect(
            ChatRecordViewOnSnapMsgClickCountDownCollector(manager, scope, view)
        )
    }
}
