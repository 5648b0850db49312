/*
 * Selector that reads the state's current quote record, which may be null.
 */
package com.renvitro.ime.chat.one

object CurQuoteRecordSelector : (ChatRecordState) -> ChatRecordExtra? {

    override fun invoke(state: ChatRecordState): ChatRecordExtra? {
        return state.curQuoteRecord
    }
}
