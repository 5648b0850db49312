/*
 * Returns the same field as CurQuoteRecordSelector: curQuoteRecord, possibly null.
 */
package com.renvitro.ime.chat.one

object DraftCurQuoteRecordSelector : (ChatRecordState) -> ChatRecordExtra? {

    override fun invoke(state: ChatRecordState): ChatRecordExtra? {
        return state.curQuoteRecord
    }
}
