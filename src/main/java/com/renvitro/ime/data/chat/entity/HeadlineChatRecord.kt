/*
 * Gives a common read-only view of a chat headline record, deriving the send direction and IM
 * status from bits of flag and snap status from attribute. The crypto state comes from the first
 * content of type CRYPTO_TASK, and getMsgState turns it into a number.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType

sealed interface HeadlineChatRecord {

    val index: String
    val other: Long
    val name: String
    val avatar: String?
    val time: Long
    val isMuteImMsg: Boolean
    val contents: List<ChatContent>
    val contactableType: ContactableType
    val attribute: Int
    val isDeleted: Boolean
    val flag: Int

    /**
     * Bit 0 clear means sent to others, so flag 16 gives true and flag 17 gives false.
     */
    val sendToOthers: Boolean
        get() = flag and 1 == 0

    // A successfully encrypted IM message sent to others is still reported as ongoing.
    val cryptoTaskState: CryptoTaskState?
        get() {
            // Only the first CRYPTO_TASK content counts, and the result is null when there is
            // none.
            val contentCryptoState = contents.find {
                it.type == FileType.CRYPTO_TASK
            }?.cryptoTaskState
            return if (isIMMessage && sendToOthers && contentCryptoState == CryptoTaskState.CRYPT_SUCCESS) {
                CryptoTaskState.ONGOING
            } else contentCryptoState
        }

    val isIMMessage: Boolean
        get() = flag and 16 != 0

    fun getMsgState(): Int? {
        // An outgoing record with no crypto state reports TRANSMIT_SUCCESS, while an incoming one
        // reports null.
        return if (sendToOthers) (cryptoTaskState ?: CryptoTaskState.TRANSMIT_SUCCESS).number
        else cryptoTaskState?.number
    }

    val isSnapMsg: Boolean
        get() = attribute and 1 != 0
}
