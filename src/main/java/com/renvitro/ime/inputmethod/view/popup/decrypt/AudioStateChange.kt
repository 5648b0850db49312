/*
 * Reducer that replaces only the audio state of a ContactRecordState with the player state given
 * at construction, copying every other field unchanged.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.res.chat.AudioPlayerView

class AudioStateChange(private val state: AudioPlayerView.State) : (ContactRecordState) -> ContactRecordState {
    override fun invoke(state: ContactRecordState): ContactRecordState {
        return state.copy(audioState = this.state)
    }
}
