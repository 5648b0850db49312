package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

/**
 * All five fields are required booleans; a response missing any one fails to parse.
 */
@JsonClass(generateAdapter = true)
data class SelfieAddedRes(
    /**	扫描名片	true */
    val addByCard: Boolean,

    /**	从群成员聊添加	true */
    val addByGroup: Boolean,

    /**	扫描二维码	true */
    val addByQrcode: Boolean,

    /**	需要添加验证	true */
    val addCheck: Boolean,

    /**	允许被搜索(手机号)	true */
    val phoneSearch: Boolean
)
