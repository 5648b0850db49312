/*
 * Collects the manager's countdown flow, passing each emitted value to a collector bound to this
 * view and manager.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.inputmethod.view.popup.preview.ChatRecordPreviewManager

suspend fun collectSnapCountDown(manager: ChatRecordPreviewManager, view: ChatRecordView) {
    manager.countDownFlow.collect(ChatRecordViewOnSnapMsgClickBurnCollector(view, manager))
}
