/*
 * Callback that sets the view's call type from a record's file type and then asks the view model
 * to prepare the call.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.function.call.CallType

internal class ChatRecordViewGenerateCallPrepare(
    private val view: ChatRecordView,
    private val record: ChatRecord
) : () -> Unit {
    override fun invoke() {
        // Only VIDEO_CALL records give a video call; every other file type falls back to voice.
        // The type is set before prepareCall runs.
        view.callType = if (record.viewFileType == ViewFileType.VIDEO_CALL)
            CallType.VIDEO else
            CallType.VOICE
        view.viewModel.prepareCall()
    }
}
