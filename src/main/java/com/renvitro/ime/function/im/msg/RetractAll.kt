package com.renvitro.ime.function.im.msg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 撤回全部消息
 * @see MessageType.CONTACT_RETRACT_ALL
 * @see MessageType.GROUP_RETRACT_ALL
 */
@JsonClass(generateAdapter = true)
data class RetractAll(
    val senderId: String,
    val receiverId: String,
    @Json(name = "teamId") val senderTeamId: Long,
    @Json(name = "toTeamId") val receiverTeamId: Long = senderTeamId
) : MessageData
