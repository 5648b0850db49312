/*
 * Returns a copy of the state where the first chat record with the given index gets the new audio
 * player state, replaced through the copy helper at that position.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.common.utils.copy
import com.renvitro.ime.res.chat.AudioPlayerView

internal class AudioStateChangeReducer(
        private val index: String,
        private val playerState: AudioPlayerView.State
) : (ChatRecordState) -> ChatRecordState {

    override fun invoke(state: ChatRecordState): ChatRecordState {
        var newContactableRecords = state.chatRecords
        val oldPlayerSet = newContactableRecords?.indexOfFirst { record ->
            record.chatRecord.index == index
        } ?: -1

        // A null record list or no match yields -1, so chatRecords passes through as it was.
        if (oldPlayerSet >= 0) {
            val oldPlayer = newContactableRecords!![oldPlayerSet]
            val newPlayer = oldPlayer.copy(audioState = playerState)
            newContactableRecords = newContactableRecords.copy(oldPlayerSet, newPlayer)
        }

        return state.copy(chatRecords = newContactableRecords)
    }
}
