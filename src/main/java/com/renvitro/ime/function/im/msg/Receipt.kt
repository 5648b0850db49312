package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

/**
 * 回执消息
 * @see com.renvitro.ime.function.im.msg.MessageType.MESSAGE_RECEIPT
 */
@JsonClass(generateAdapter = true)
data class Receipt(
    val teamId: Long,
    val indexes: List<String>
) : MessageData
