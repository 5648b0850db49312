/*
 * Bound callable reference to ChatRecordView.previewFile, with arity 1 and the given view as
 * receiver; invoking it casts the receiver back to the view and forwards the record.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.ChatRecord
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChatRecordViewGenerateFilePreview(viewReceiver : Any) : FunctionReferenceImpl(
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
