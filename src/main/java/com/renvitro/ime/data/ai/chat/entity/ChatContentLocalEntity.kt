/*
 * Holds one stored chat content row: its text, FileType, optional file name, metadata and integer
 * flag.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.renvitro.ime.data.cross.file.FileType

data class ChatContentLocalEntity(
    val index: String,
    val content: String,
    val type: FileType,
    val fileName: String?,
    val metadata: String?,
    val flag: Int
)
