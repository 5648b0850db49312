package com.renvitro.ime.chat.preview

// 大图预览
data class BigImageEntry(
    override val index: String,
    val path: String,
    val blurHash: String = "LEHV6nWB2yk8pyo0adR*.7kCMdnj",
    val width: Int = 20,
    val height: Int = 20,
    val fromOther: Boolean = false,
    val totalCount: Int = 0,
    val currentPosition: Int = 0,
) : BigPreViewEntry
