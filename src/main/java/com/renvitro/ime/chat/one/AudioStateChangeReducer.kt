/*
 * Reducer that sets the audio player state on the one record whose index matches, leaving every
 * other state field as it is.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.common.utils.copy
import com.renvitro.ime.res.chat.AudioPlayerView

class AudioStateChangeReducer(
    private val index: String,
    private val state: AudioPlayerView.State
) : (ChatRecordState) -> ChatRecordState {

    override fun invoke(recordState: ChatRecordState): ChatRecordState = recordState.reduce()

    private fun ChatRecordState.reduce(): ChatRecordState {
        return copy(
            chatRecords = chatRecords?.run {
                // Only the first match is changed; a missing index (-1) is filtered out, so the
                // list is returned unchanged, as is a null list.
                indexOfFirst { it.chatRecord.index == index }.takeIf { it >= 0 }?.let {
                    val chatRecord = get(it)
                    copy(
                        index = it,
                        value = chatRecord.copy(
                            audioState = state
                        )
                    )
                } ?: this
            }
        )
    }
}
