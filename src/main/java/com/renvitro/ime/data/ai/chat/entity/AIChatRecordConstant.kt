package com.renvitro.ime.data.ai.chat.entity

/**
 * In flag, bit 0 holds direction and the engine id starts at bit 5. The factory functions leave
 * bits 1–4 clear.
 */
object AIChatRecordConstant {

    // bit0 是 from or to
    const val FROM_TO_MASK = 0x01

    // AI engine 在 flag 中的位移量
    const val AI_ENGINE_BIT_SHIFT_COUNT = 5

    const val NOT_DELETED_VALUE = 0

    const val DELETED_VALUE = 1

    const val READ_VALUE = 3

    const val RETAIN_RECORD_COUNT = 8
}
