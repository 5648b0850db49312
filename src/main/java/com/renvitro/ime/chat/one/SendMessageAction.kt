/*
 * Sends the given text, appending the quoted record's index through appendQuoteRecord when a
 * record is quoted. It then clears the input box and the quote.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.withState
import com.renvitro.ime.common.view.mention.appendQuoteRecord

/**
 * description： ChatRecordFragment > SendMessageAction
 */
class SendMessageAction(
    private val fragment: ChatRecordFragment,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        // The quote is read once before sending, because it is cleared at the end.
        val chatRecordExtra = withState(fragment.viewModel, QuoteRecordSelector)
        fragment.updateBottomContentHeight(false)
        if (chatRecordExtra == null) {
            fragment.viewModel.sendMessage(text)
        } else {
            fragment.viewModel.sendMessage(text.appendQuoteRecord(chatRecordExtra.chatRecord.index))
        }
        fragment.binding.etContent.setContent(null)
        fragment.viewModel.quoteRecord(null)
    }
}
