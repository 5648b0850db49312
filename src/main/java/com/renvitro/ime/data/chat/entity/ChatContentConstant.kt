/*
 * Masks for packing the encrypt bit, crypto state and VoIP state into ChatContent.flag, plus
 * system message kinds.
 */
package com.renvitro.ime.data.chat.entity

object ChatContentConstant {
    const val CRYPTO_TASK_ENCRYPT_MASK = 0x10000
    const val CRYPTO_TASK_STATE_MASK = 0xFFFF
    const val VOIP_STATE_MASK = 0b11111

    const val SYSTEM_MSG_NORMAL = 1
    const val SYSTEM_MSG_FEEDBACK = 2
    const val SYSTEM_MSG_FEEDBACK_REPLY = 3
}
