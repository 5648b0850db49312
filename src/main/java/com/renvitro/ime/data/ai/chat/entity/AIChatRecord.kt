/*
 * Holds one chat message; bit 0 of flag marks direction, where set means received from the other
 * side and clear means sent.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.renvitro.ime.data.ai.chat.entity.AIChatRecordConstant.FROM_TO_MASK

data class AIChatRecord(
    val index: String,
    val actionCode: String,
    val content: String,
    val time: Long,
    val state: Int,
    val other: Long,
    val flag: Int,
) {
    val fromOthers: Boolean get() = flag and FROM_TO_MASK != 0

    val sendToOthers: Boolean get() = !fromOthers
}
