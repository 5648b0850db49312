/*
 * Builds records for an outgoing message and for a pending reply, and splits a record into its two
 * stored rows. Both builders use a random UUID index and the current time, and shift the engine
 * left 5 bits into flag. The reply also sets bit 0, so engine 2 gives 64 when sent and 65 when
 * received.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.renvitro.ime.data.ai.chat.entity.AIChatRecordConstant.AI_ENGINE_BIT_SHIFT_COUNT
import com.renvitro.ime.data.ai.chat.entity.AIChatRecordConstant.FROM_TO_MASK
import java.util.UUID

fun SendAIChatMsg(
    actionCode: String,
    content: String,
    engine: Int,
    other: Long,
): AIChatRecord {
    return AIChatRecord(
        index = UUID.randomUUID().toString(),
        actionCode = actionCode,
        content = content,
        time = System.currentTimeMillis(),
        state = AIChatRecordState.Success,
        flag = engine shl AI_ENGINE_BIT_SHIFT_COUNT,
        other = other,
    )
}

fun ReceiveAIChatMsg(
    actionCode: String,
    engine: Int,
    other: Long,
): AIChatRecord {
    // The reply starts with empty content in the Loading state.
    return AIChatRecord(
        index = UUID.randomUUID().toString(),
        actionCode = actionCode,
        content = "",
        time = System.currentTimeMillis(),
        state = AIChatRecordState.Loading,
        flag = (engine shl AI_ENGINE_BIT_SHIFT_COUNT) or FROM_TO_MASK,
        other = other,
    )
}

/**
 * The record's state goes into the content row's flag, while the record row keeps the packed flag
 * and stores actionCode as metadata.
 */
fun AIChatRecord.toInsertableChatRecord():
        Pair<InsertableAIChatRecord, InsertableAIChatContent> =
    Pair<InsertableAIChatRecord, InsertableAIChatContent>(
        InsertableAIChatRecord(
            index = index,
            other = other,
            time = time,
            metadata = actionCode,
            flag = flag
        ), InsertableAIChatContent(
            index = index,
            flag = state,
            content = content
        )
    )
