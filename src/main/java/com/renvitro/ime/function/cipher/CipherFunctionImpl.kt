/*
 * Decrypts instant messages and delegates SM9 encryption and decryption to the injected tactic.
 * For a message, the conversation partner is first classified into a contactable type. That type
 * becomes a persistent contactable id, and the message's extra bytes are buffered under its index.
 * Only then is decryption handed to the task manager.
 */
package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.function.cipher.strategy.Sm9EncryptTactic
import com.renvitro.ime.function.cipher.util.ProtocolMsgBuffer
import com.renvitro.ime.function.cross.CipherFunction
import com.renvitro.ime.function.cross.IMFunction.Contactable
import com.renvitro.ime.function.cross.IMFunction.IMIndexMessage
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.persistent.proto.OuterContactContactableId

class CipherFunctionImpl(
    private val cryptoTaskManager: CryptoTaskManager,
    private val sm9EncryptTactic: Sm9EncryptTactic,
    private val protocolMsgBuffer: ProtocolMsgBuffer
) : CipherFunction {
    override suspend fun decryptIMMsg(
        indexMessage: IMIndexMessage,
        myUserId: String,
        extra: ByteArray?
    ) {

        val other = getOther(indexMessage, myUserId)
        // Personal and team contacts share one id type, and every branch keys the id by the
        // current user's team, not the partner's. getOther only yields GROUP, OUTER_CONTACT,
        // PERSONAL_CONTACT or TEAM_CONTACT, so the throwing branch is unreachable from here.
        val id = when (other.contactableType) {
            ContactableType.PERSONAL_CONTACT, ContactableType.TEAM_CONTACT -> ContactContactableId(
                other.id, other.myTeamId
            )

            ContactableType.OUTER_CONTACT -> OuterContactContactableId(
                other.id,
                other.myTeamId
            )

            ContactableType.GROUP -> GroupContactableId(other.id, other.myTeamId)
            ContactableType.SYSTEM_MSG, ContactableType.AI_CHARACTER -> throw IllegalStateException(
                "IM message with ${other.contactableType}"
            )
        }
        // The extra bytes may be null and are stored keyed by the message index along with its
        // timestamp.
        protocolMsgBuffer.put(indexMessage.index, extra, indexMessage.timestamp)

        cryptoTaskManager.decryptIMMsg(
            indexMessage, id
        )

    }

    // Resolves the conversation partner of the message together with the current user's team id.
    private fun getOther(indexMessage: IMIndexMessage, myUserId: String): Contactable {
        // mine is true when the current user sent the message, and it decides whose team id counts
        // as the user's own.
        val mine = myUserId == indexMessage.senderId
        val myTeamId = if (mine) indexMessage.senderTeamId else indexMessage.receiverTeamId
        // In a group the partner is always the receiver, the group itself, whichever side sent it.
        val otherId = if (indexMessage.isGroup) {
            indexMessage.receiverId to indexMessage.receiverTeamId
        } else if (mine) {
            indexMessage.receiverId to indexMessage.receiverTeamId
        } else {
            indexMessage.senderId to indexMessage.senderTeamId
        }


        // The checks run in order: group first, then differing team ids give OUTER_CONTACT. Equal
        // ids of 0 give PERSONAL_CONTACT. For example, teams 0 and 5 give OUTER_CONTACT, while 7
        // and 7 give TEAM_CONTACT.
        return if (indexMessage.isGroup) {
            Contactable(otherId.first, otherId.second, myTeamId, ContactableType.GROUP)
        } else if (indexMessage.senderTeamId != indexMessage.receiverTeamId) {
            Contactable(otherId.first, otherId.second, myTeamId, ContactableType.OUTER_CONTACT)
        } else if (indexMessage.senderTeamId == 0L) {
            Contactable(otherId.first, otherId.second, myTeamId, ContactableType.PERSONAL_CONTACT)
        } else {
            Contactable(otherId.first, otherId.second, myTeamId, ContactableType.TEAM_CONTACT)
        }
    }

    /**
     * Passes the user id and data unchanged to the tactic and returns its result.
     */
    override suspend fun sm9Encrypt(
        userId: String, data: ByteArray
    ): ByteArray {
        return sm9EncryptTactic.encrypt(userId, data)
    }

    override suspend fun sm9Decrypt(
        userId: String, cipherData: ByteArray
    ): ByteArray {
        return sm9EncryptTactic.decrypt(userId, cipherData)
    }


}
