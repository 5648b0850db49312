/*
 * Marks message index as snapped on the IO dispatcher, then reports it for the state's
 * contactable.
 */
package com.renvitro.ime.inputmethod.view.record

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatRecordViewModel.readSnapMsg(index: String, chatRecordState: ChatRecordState, callback: (() -> Unit)? = null) {
    withContext(Dispatchers.IO) {
        chatRecordUseCase.snapChatRecord(index)
        // A null contactable means no report is sent and callback is skipped; otherwise callback
        // runs on IO.
        chatRecordState.contactable?.run {
            messageSnappedUseCase.sendMessageSnapped(id, listOf(index))
            callback?.invoke()
        }
    }
}
