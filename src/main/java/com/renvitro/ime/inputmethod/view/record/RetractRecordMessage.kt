/*
 * Retracts the indexed message for the state's contactable on the IO dispatcher.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.cross.file.FileType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatRecordViewModel.retractRecordMessage(msgIndex: String, fileType: FileType, chatRecordState: ChatRecordState) {
    withContext(Dispatchers.IO) {
        // The contactable must be non-null, or this throws.
        retractMessageUseCase.retractMessage(msgIndex, fileType, chatRecordState.contactable!!)
    }
}
