/*
 * Holds one stored content entry of a chat record, with its type decoded to a FileType.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.file.FileType

data class ChatContentLocalEntity(
    val index: String,
    val content: String,
    val type: FileType,
    val fileName: String?,
    val metadata: String?,
    val flag: Int
)
