/*
 * Moshi-serialized message data in which the Kotlin properties senderTeamId and receiverTeamId
 * travel as the JSON keys teamId and toTeamId.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndexMessage(
        val senderId: String, //用户ID
        val receiverId: String, //对方ID，个人聊天等于用户ID，群聊等于群组ID
        @Json(name = "teamId")
        val senderTeamId: Long,
        val indexText: String, // 索引文本
        val contentType: Int, // 内容类型
        val index: String?, // 索引 xml
        @Json(name = "toTeamId")
        val receiverTeamId: Long = senderTeamId,
        val isAtAll: Boolean = false,
        val atUserIds: List<String>? = null,
        val extra: ByteArray? = null
) : MessageData {
    // Drops the extra payload.
    override fun trim(): IndexMessage {
        return this.copy(extra = null)
    }
}
