/*
 * Big-image preview entry for one image, keyed by index, with a path, blur hash, 20×20 default
 * size and position counters.
 */
package com.renvitro.ime.inputmethod.view.record.bigImage

data class BigImageEntryEntry(
    override val index: String,
    val path: String,
    val blurHash: String = "LEHV6nWB2yk8pyo0adR*.7kCMdnj",
    val width: Int = 20,
    val height: Int = 20,
    val fromOther: Boolean = false,
    val totalCount: Int = 0,
    val currentPosition: Int = 0,
) : BigPreViewEntry
