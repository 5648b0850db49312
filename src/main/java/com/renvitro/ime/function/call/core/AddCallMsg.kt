/*
 * Writes a finished call's details from the Terming state into the chat record through the
 * machine's use case.
 */
package com.renvitro.ime.function.call.core

import java.util.UUID

internal suspend fun CallStateMachine.addCallMsg(terming: State.Terming) {
    // A null channel name becomes a random UUID string.
    val channelName = terming.channelName ?: UUID.randomUUID().toString()
    addCallMsgUseCase.addCallMsgToChatRecord(
        callType = terming.callType,
        from = terming.from,
        to = terming.to,
        channelName = channelName,
        time = terming.createTime,
        voipState = terming.voipState,
        duration = terming.duration,
    )
}
