/*
 * Selector that returns the record currently being quoted in chat state, or null when no record is
 * quoted.
 */
package com.renvitro.ime.chat.one

/**
 * description： ChatRecordFragment > QuoteRecordSelector
 */
object QuoteRecordSelector : Function1<ChatRecordState, ChatRecordExtra?> {
    override fun invoke(state: ChatRecordState): ChatRecordExtra? = state.curQuoteRecord
}
