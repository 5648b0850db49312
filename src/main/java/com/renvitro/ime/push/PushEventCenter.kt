/*
 * Sends each incoming push entity to one of two shared flows, chosen by whether it was clicked.
 * Collectors see these through read-only views. Each flow holds one spare buffered value and drops
 * the oldest when full, so emitting never suspends.
 */
package com.renvitro.ime.push

import com.renvitro.ime.push.entity.PushEntity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull

object PushEventCenter {

    /**
     * With no replay, any value emitted while nothing is collecting is lost.
     */
    private val _pushMessage = MutableSharedFlow<PushEntity>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val _pushClickedMessage = MutableSharedFlow<PushEntity>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val pushMessage: Flow<PushEntity> = _pushMessage.filterNotNull()

    val pushClickedMessage: Flow<PushEntity> = _pushClickedMessage.filterNotNull()

    fun emitPushEntity(entity: PushEntity, clicked: Boolean) {
        if (clicked) {
            _pushClickedMessage.tryEmit(entity)
        } else {
            _pushMessage.tryEmit(entity)
        }

    }
}
