/*
 * Holds a content entry whose type is still the raw Int code.
 */
package com.renvitro.ime.data.chat.entity

data class ChatContentWithRawFileType(
    val index: String,
    val content: String,
    val type: Int,
    val metadata: String?,
    val fileName: String? = null,
    val flag: Int = 0
)
