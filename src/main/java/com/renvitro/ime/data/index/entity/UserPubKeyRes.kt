/*
 * Holds a public key, its integer version and an optional key type that defaults to null.
 */
package com.renvitro.ime.data.index.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPubKeyRes(
    /**
     * 公钥
     */
    val pubKey: String,
    /**
     * 版本号
     */
    val version: Int,
    /**
     *  密钥类型
     */
    val keyType: String? = null
)
