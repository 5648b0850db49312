/*
 * Holds one stored chat record: sender, send and load times, FileType, team and task ids, read
 * state and integer flags.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.renvitro.ime.data.cross.file.FileType

data class ChatRecordLocalEntity(
    val index: String,
    val `other`: Long,
    val sender: String,
    val time: Long,
    val loadTime: Long,
    val type: FileType,
    val attribute: Int,
    val metadata: String,
    val teamId: Long,
    val taskId: Long,
    val isRead: Int,
    val flag: Int,
    val indexFlag: Int
)
