/*
 * Data for one video page in the preview, with its path, size, blur hash and position within its
 * group.
 */
package com.renvitro.ime.inputmethod.view.record.bigImage

data class BigVideoEntryEntry(
    override val index: String,
    val path: String,
    val blurHash: String = "LEHV6nWB2yk8pyo0adR*.7kCMdnj",
    val width: Int = 20,
    val height: Int = 20,
    val fromOther: Boolean = false,
    val totalCount: Int = 0,
    val currentPosition: Int = 0
) : BigPreViewEntry
