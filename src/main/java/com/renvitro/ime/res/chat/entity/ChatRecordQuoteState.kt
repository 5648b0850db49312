/*
 * Enumerates the states a quote can be in; NONE is ChatRecordQuote's default.
 */
package com.renvitro.ime.res.chat.entity

enum class ChatRecordQuoteState {
    NONE,
    NOT_EXIST,
    DELETED,
    RETRACTED,
    DECRYPTING,
    NORMAL
}
