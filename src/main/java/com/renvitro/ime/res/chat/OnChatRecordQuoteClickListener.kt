/*
 * Callback for quote taps; clickClose does nothing unless overridden.
 */
package com.renvitro.ime.res.chat

import com.renvitro.ime.res.chat.entity.ChatRecordQuote

interface OnChatRecordQuoteClickListener {
    fun clickClose() {}
    fun clickContent(quoteRecord: ChatRecordQuote?)
}
