/*
 * Carries the values for inserting one chat record, and every field after flag has a default.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.renvitro.ime.data.cross.file.FileType

/**
 * loadTime defaults to time, and isRead defaults to 1 or 2, which is a bitwise OR that gives 3.
 */
data class InsertableAIChatRecord(
    val index: String,
    val other: Long,
    val time: Long,
    val metadata: String,
    val flag: Int,
    val type: FileType = FileType.TEXT,
    val sender: String = "",
    val loadTime: Long = time,
    val attribute: Int = 0,
    val teamId: Long = -1,
    val isRead: Int = 1 or 2,
    val indexFlag: Int = 0,
    val taskId: Long = 0
)
