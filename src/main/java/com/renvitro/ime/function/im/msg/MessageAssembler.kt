/*
 * Builds outgoing Message envelopes, each from a MessageType code, a timestamp and a MessageData
 * payload. The index message reuses the timestamp of the message it wraps, while every other
 * factory stamps the current wall-clock time with System.currentTimeMillis. Push messages use a
 * separate PushMessage type that carries only a type code and a time.
 */
package com.renvitro.ime.function.im.msg

import com.renvitro.ime.function.cross.IMFunction

/**
 * Holds no state, so each call builds a new message and nothing carries over between calls.
 */
class MessageAssembler {

    /**
     * Copies the cross-module index message field by field into an IndexMessage payload and
     * appends the extra bytes. isGroup chooses GROUP_MESSAGE over CONTACT_MESSAGE, and the
     * timestamp is taken from the source rather than from the clock.
     */
    fun createIMIndexMsg(indexMessage: IMFunction.IMIndexMessage, extra: ByteArray) =
        Message(
            if (indexMessage.isGroup) MessageType.GROUP_MESSAGE.type else MessageType.CONTACT_MESSAGE.type,
            indexMessage.timestamp, IndexMessage(
                indexMessage.senderId, indexMessage.receiverId, indexMessage.senderTeamId, indexMessage.indexText,
                indexMessage.contentType, indexMessage.index, indexMessage.receiverTeamId,
                indexMessage.isAtAll, indexMessage.atUserIds, extra
            )
        )

    /**
     * 送达回执消息
     *
     * @param teamId teamId
     * @param indexes 索引列表
     */
    fun createReceiptMsg(teamId: Long, indexes: List<String>) = Message(
        MessageType.MESSAGE_RECEIPT.type, System.currentTimeMillis(),
        Receipt(teamId, indexes)
    )

    /**
     * Wraps the index list in a Snapped payload under MESSAGE_SNAPPED. An empty list is not
     * rejected here.
     */
    fun createSnappedMsg(indexes: List<String>) = Message(
        MessageType.MESSAGE_SNAPPED.type, System.currentTimeMillis(),
        Snapped(indexes)
    )

    /**
     * 个人撤回一条消息
     */
    fun createContactRetractMsg(index: String) = Message(
        MessageType.CONTACT_RETRACT_ONE.type, System.currentTimeMillis(),
        RetractOne(index)
    )

    /**
     * 个人撤回全部消息
     */
    fun createContactRetractAllMsg(myUserId: String, myTeamId: Long, toUserId: String, teamId: Long) =
        Message(
            MessageType.CONTACT_RETRACT_ALL.type, System.currentTimeMillis(),
            RetractAll(myUserId, toUserId, myTeamId, teamId)
        )

    /**
     * 群组撤回一条消息
     */
    fun createGroupRetractMsg(index: String) = Message(
        MessageType.GROUP_RETRACT_ONE.type, System.currentTimeMillis(),
        RetractOne(index)
    )

    /**
     * 群组撤回全部消息
     */
    fun createGroupRetractAllMsg(myUserId: String, myTeamId: Long, groupId: String, teamId: Long) =
        Message(
            MessageType.GROUP_RETRACT_ALL.type, System.currentTimeMillis(),
            RetractAll(myUserId, groupId, myTeamId, teamId)
        )

    /**
     * @param receiverTeamId 接收人TeamId
     * @param channelName 房间名称
     */
    fun createCallMsg(
        receiverId: String, receiverTeamId: Long,
        channelName: String, myUserId: String, myTeamId: Long,
        type: Int, encryptedRandomKey: String
    ) = Message(
        MessageType.CALL.type, System.currentTimeMillis(),
        Call(receiverId, myUserId, channelName, type, encryptedRandomKey, receiverTeamId, myTeamId, null)
    )

    /**
     * A cancellation names the call only by channel name and call type, not by the peers given to
     * createCallMsg.
     */
    fun createCallCancel(channelName: String, type: Int) = Message(
        MessageType.CALL_CANCEL.type, System.currentTimeMillis(),
        CallCancel(channelName, type)
    )

    /**
     * This factory and the three group factories below take a ready-built payload and only add its
     * type code and the current time.
     */
    fun createTeamTransferMsg(teamTransfer: TeamTransfer) = Message(
        MessageType.TEAM_TRANSFERRED.type, System.currentTimeMillis(),
        teamTransfer
    )

    fun createGroupCreateMsg(groupCreate: GroupCreate) = Message(
        MessageType.GROUP_CREATE.type, System.currentTimeMillis(),
        groupCreate
    )

    fun createGroupNameModifyMsg(groupNameModify: GroupNameModify) = Message(
        MessageType.GROUP_NAME_MODIFY.type, System.currentTimeMillis(),
        groupNameModify
    )

    fun createGroupAvatarModifyMsg(groupAvatarModify: GroupAvatarModify) = Message(
        MessageType.GROUP_AVATAR_MODIFY.type, System.currentTimeMillis(),
        groupAvatarModify
    )

    /**
     * 同意好友申请和请求添加好友
     */
    fun createPushMessage(messageType: MessageType) = PushMessage(messageType.type, System.currentTimeMillis())
}
