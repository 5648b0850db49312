/*
 * Moshi-serialized contact user, where only id and phone must be passed and avatar, nickname and
 * createTime have defaults.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactUserRes(
    /**
     * id
     */
    val id: String,
    /**
     * 手机号
     */
    val phone: String?,
    /**
     * 头像路径
     */
    val avatar: String? = null,
    /**
     * 昵称
     */
    val nickname: String? = null,
    /**
     * 创建时间
     */
    val createTime: Long = 0L
)
