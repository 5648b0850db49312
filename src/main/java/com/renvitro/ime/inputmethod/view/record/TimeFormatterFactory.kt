/*
 * Factory that builds a new ChatRecordTimeFormatter from the held context on every call.
 */
package com.renvitro.ime.inputmethod.view.record

import android.content.Context
import com.renvitro.ime.common.utils.time.ChatRecordTimeFormatter

class TimeFormatterFactory(private val context: Context) : () -> ChatRecordTimeFormatter {
    override fun invoke(): ChatRecordTimeFormatter {
        return ChatRecordTimeFormatter(context)
    }
}
