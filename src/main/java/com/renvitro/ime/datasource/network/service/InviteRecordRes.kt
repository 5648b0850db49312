package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

/**
 * 邀请记录（接口返回）
 */
@JsonClass(generateAdapter = true)
data class InviteRecordRes(
    /**
     * 头像
     */
    val avatar: String,
    /**
     * 首次登录时间
     */
    val firstLoginTime: Long? = null,
    /**
     * 昵称
     */
    val nickname: String,
    /**
     * 手机号
     */
    val phone: String,
)
