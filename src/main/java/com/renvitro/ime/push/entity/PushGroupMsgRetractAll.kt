package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

/**
 * 删除群聊消息
 */
@JsonClass(generateAdapter = true)
data class PushGroupMsgRetractAll(
    /**
     * 群组id
     */
    val groupId: String,

    val teamId: Long?,

    /**
     * 管理员账户id
     */
    val userId: String
)
