/*
 * Defines the numeric code for each kind of message and maps a raw code back to its enum constant.
 * The codes fall into bands: 100s for retractions, 200s for calls, contact requests and group
 * changes, 300 for receipts, 400 for snapped messages, 999 for system messages and 1000s for
 * contact and group chat messages. The lookup returns null for codes with no constant.
 */
package com.renvitro.ime.function.im.msg

@Suppress("UNUSED")
enum class MessageType(val type: Int) {
    CONTACT_RETRACT_ONE(100),
    CONTACT_RETRACT_ALL(101),
    GROUP_RETRACT_ONE(102),
    GROUP_RETRACT_ALL(103),
    CONTACT_MESSAGE(1000),
    GROUP_MESSAGE(1001),
    CALL(200),
    CALL_CANCEL(201),
    CONTACT_APPLY(203),
    CONTACT_APPLY_APPROVED(204),
    TEAM_TRANSFERRED(205),
    GROUP_CREATE(206),
    GROUP_NAME_MODIFY(207),
    GROUP_AVATAR_MODIFY(208),
    MESSAGE_RECEIPT(300),
    MESSAGE_SNAPPED(400),
    SYSTEM(999);

    companion object {
        /**
         * Each constant has its own explicit branch, so a new constant needs a matching branch
         * here or its code resolves to null. For example, 1001 gives GROUP_MESSAGE, while 202 has
         * no constant and gives null.
         */
        fun fromTypeValue(type: Int): MessageType? {
            return when (type) {
                CONTACT_RETRACT_ONE.type -> CONTACT_RETRACT_ONE
                CONTACT_RETRACT_ALL.type -> CONTACT_RETRACT_ALL
                GROUP_RETRACT_ONE.type -> GROUP_RETRACT_ONE
                GROUP_RETRACT_ALL.type -> GROUP_RETRACT_ALL
                CONTACT_MESSAGE.type -> CONTACT_MESSAGE
                GROUP_MESSAGE.type -> GROUP_MESSAGE
                CALL.type -> CALL
                CALL_CANCEL.type -> CALL_CANCEL
                CONTACT_APPLY.type -> CONTACT_APPLY
                CONTACT_APPLY_APPROVED.type -> CONTACT_APPLY_APPROVED
                TEAM_TRANSFERRED.type -> TEAM_TRANSFERRED
                GROUP_CREATE.type -> GROUP_CREATE
                GROUP_NAME_MODIFY.type -> GROUP_NAME_MODIFY
                GROUP_AVATAR_MODIFY.type -> GROUP_AVATAR_MODIFY
                MESSAGE_RECEIPT.type -> MESSAGE_RECEIPT
                MESSAGE_SNAPPED.type -> MESSAGE_SNAPPED
                SYSTEM.type -> SYSTEM
                else -> null
            }
        }
    }
}
