/*
 * Bound reference with arity 1 that targets the same ChatRecordView.previewFile method as the file
 * and video variants; invoking it casts the stored receiver to the view.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.ChatRecord
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChatRecordViewGenerateImagePreview(viewReceiver : Any) : FunctionReferenceImpl(
    1,
    viewReceiver,
    ChatRecordView::class.java,
    "previewFile",
    "previewFile(Lcom/renvitro/ime/data/chat/entity/ChatRecord;)V",
    0
), (ChatRecord) -> Any? {
    override fun invoke(chatRecord: ChatRecord) {
        (receiver as ChatRecordView).previewFile(chatRecord)
    }
}
