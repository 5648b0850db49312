package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so a request may carry any subset of the five settings.
 */
@JsonClass(generateAdapter = true)
data class SelfieAddedReq(
    /**	扫描名片	true */
    val addByCard: Boolean? = null,

    /**	从群成员聊添加	true */
    val addByGroup: Boolean? = null,

    /**	扫描二维码	true */
    val addByQrcode: Boolean? = null,

    /**	需要添加验证	true */
    val addCheck: Boolean? = null,

    /**	允许被搜索(手机号)	true */
    val phoneSearch: Boolean? = null

)
