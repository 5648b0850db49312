/*
 * Carries chat content to insert; type defaults to TEXT, and file name and metadata default to
 * null.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.renvitro.ime.data.cross.file.FileType

data class InsertableAIChatContent(
    val index: String,
    val content: String,
    val flag: Int,
    val type: FileType = FileType.TEXT,
    val fileName: String? = null,
    val metadata: String? = null,
)
