package com.renvitro.ime.function.cross

import com.renvitro.ime.data.cross.contactable.ContactableType

interface IMFunction {

    fun checkLoginState()

    /**
     * 发送消息
     *
     * @param imIndexMessage 待发送消息封装
     * @param extra 附加数据
     */
    suspend fun sendMessage(
        imIndexMessage: IMIndexMessage,
        extra: ByteArray,
    ): SendResult

    /**
     * 拨打/取消
     */
    suspend fun sendCallMsg(
        otherUserId: String,
        otherTeamId: Long,
        channelName: String,
        type: Int,
        encryptedRandomKey: String,
    ): SendResult

    /**
     * Unlike sendCallMsg, this takes no team id and no encrypted key, only the user, channel name
     * and type.
     */
    suspend fun sendCallCancelMsg(
        otherUserId: String,
        channelName: String,
        type: Int,
    ): SendResult

    /**
     * @param senderId 发送者/请求方userId
     * @param senderTeamId 发送者/请求方teamId
     * @param receiverId 接收者/主叫/对方userId
     * @param receiverTeamId 接收者/主叫/对方teamId
     * @param indexText 本消息的附加信息
     * @param contentType 消息类型
     * @param isAtAll @All
     * @param atUserIds @XXX的userId
     * @param timestamp 消息发送的时间戳
     */
    data class IMIndexMessage(
        val senderId: String,
        val senderTeamId: Long,
        val receiverId: String,
        val receiverTeamId: Long,
        val indexText: String,
        val index: String?,
        val contentType: Int,
        val isAtAll: Boolean,
        val atUserIds: List<String>?,
        val timestamp: Long,
        val isGroup: Boolean,
    )

    data class Contactable(
        val id: String,
        val contactableTeamId: Long,
        val myTeamId: Long,
        val contactableType: ContactableType,
    ) {
        /**
         * Computed once at construction. Because it is declared in the body, it is left out of
         * equals, hashCode, copy and toString.
         */
        val isGroup: Boolean = contactableType == ContactableType.GROUP
    }

    /**
     * isMsgExtraTrimmed defaults to false, so a sender that never trims the extra data can leave
     * it unset.
     */
    data class SendResult(
        val isSuccess: Boolean,
        val imId: String,
        val time: Long,
        /**
         * true表示指定的Ext被裁剪了，仅做提示
         */
        val isMsgExtraTrimmed: Boolean = false,
    )
}
