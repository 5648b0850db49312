/*
 * State reducer that sets curQuoteRecord from the holder's element as read at invocation, so
 * assignments made before then are seen.
 */
package com.renvitro.ime.chat.one

import kotlin.jvm.internal.Ref

class QuoteRecordUpdate(private val recordExtra: Ref.ObjectRef<ChatRecordExtra?>) :
    (ChatRecordState) -> ChatRecordState {

    override fun invoke(state: ChatRecordState): ChatRecordState {
        return state.copy(curQuoteRecord = recordExtra.element)
    }
}
