/*
 * Data for one video page in the preview pager. Only index and path are required, and the blur
 * hash and size fall back to defaults.
 */
package com.renvitro.ime.chat.preview

data class BigVideoEntry(
    override val index: String,
    val path: String,
    val blurHash: String = "LEHV6nWB2yk8pyo0adR*.7kCMdnj",
    val width: Int = 20,
    val height: Int = 20,
    val fromOther: Boolean = false,
    val totalCount: Int = 0,
    val currentPosition: Int = 0,
) : BigPreViewEntry
