/*
 * Holds one clipboard entry: its text, the isIndex flag and a time value.
 */
package com.renvitro.ime.data.clipboard.entity

data class Clipboard(
    val content: String,
    val isIndex: Boolean,
    val time: Long,
)
