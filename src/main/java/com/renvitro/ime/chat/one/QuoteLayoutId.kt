/*
 * Returns the fixed view id R.id.cl_quote_chat each time it is invoked.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.chat.R

@Suppress("ClassName")
private class QuoteLayoutId: Function0<Int> {
    override fun invoke(): Int {
        return R.id.cl_quote_chat
    }
}
