/*
 * Holds the columns of one record as read back, including its action code and state.
 */
package com.renvitro.ime.data.ai.chat.local

data class AIChatRecordDatabaseView(
    val index: String,
    val actionCode: String,
    val time: Long,
    val other: Long,
    val content: String,
    val state: Int,
    val flag: Int
)
