/*
 * Carries the same three fields as Clipboard, in the same order.
 */
package com.renvitro.ime.data.clipboard.entity

data class ClipboardLocalEntity(
    val content: String,
    val isIndex: Boolean,
    val time: Long
)
