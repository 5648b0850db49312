package com.renvitro.ime.data.index.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 当前索引内容
 * @property indexText 当前索引内容
 * @property latestVersion 默认密钥的版本
 */
@JsonClass(generateAdapter = true)
data class IndexRes(
    @Json(name = "index")
    val indexText: String,

    @Json(name = "toKeyVer")
    val latestVersion: Int,

    val createTime: Long
)
