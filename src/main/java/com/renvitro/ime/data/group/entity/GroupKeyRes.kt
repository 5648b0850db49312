package com.renvitro.ime.data.group.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 查询加解密key的返回实体
 */
@JsonClass(generateAdapter = true)
data class GroupKeyRes (
        val key: String,
        @Json(name = "keyVer")
        val version: Int,
        // 是否是加密后的key
        @Json(ignore = true)
        val keyIsEncrypted: Boolean = true
)
