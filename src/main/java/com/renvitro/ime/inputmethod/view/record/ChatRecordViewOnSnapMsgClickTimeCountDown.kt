/*
 * Callback that starts the preview manager's countdown for the record's snap time in seconds,
 * running in the view's lifecycle scope.
 */
package com.renvitro.ime.inputmethod.view.record

import androidx.lifecycle.lifecycleScope

import com.renvitro.ime.data.chat.entity.ChatRecord

internal class ChatRecordViewOnSnapMsgClickTimeCountDown(
    private val view: ChatRecordView,
    private val relRecord: ChatRecord
) : () -> Unit {
    override fun invoke() {
        view.previewManager.timeCountDown(relRecord.snapTimeInSecond, view.lifecycleScope)
    }
}
