/*
 * Describes a quoted chat record for display. File name, blur, duration and path are read from the
 * optional raw record on each access, so they are null, or 0 for duration, when no raw record is
 * present.
 */
package com.renvitro.ime.res.chat.entity

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.data.chat.entity.JsonContent
import com.renvitro.ime.data.cross.file.ViewFileType

data class ChatRecordQuote constructor(
    val index: String,
    val senderName: String?,
    val text: String?,
    val contentsSize: Int,
    val type: ViewFileType,
    val imageRes: Int = 0,
    val state: ChatRecordQuoteState = ChatRecordQuoteState.NONE,
    val jsonContent: JsonContent? = null,
    val rawChatRecord: ChatRecord? = null
) {
    val fileName: String?
        get() = rawChatRecord?.fileName

    val imageBlur: ImageBlur?
        get() = rawChatRecord?.imageBlur

    val duration: Int
        get() = rawChatRecord?.duration ?: 0

    val filePath: String?
        get() = rawChatRecord?.filePath
}

/**
 * Builds a quote with an empty index, UNKNOWN type and NOT_EXIST state.
 */
fun getEmptyChatRecordQuote() = ChatRecordQuote("", null, null, 0, ViewFileType.UNKNOWN, state = ChatRecordQuoteState.NOT_EXIST)

val emptyChatRecordQuote: ChatRecordQuote
    /**
     * Calls the builder on every read, so each access returns a new instance. JvmName avoids a
     * clash with that function's JVM name.
     */
    @JvmName("emptyChatRecordQuoteValue") get() = getEmptyChatRecordQuote()
