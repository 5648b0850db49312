/*
 * When invoked, tells the view's view model that the audio identified by index is ready to play.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.res.chat.AudioPlayerView

class AudioReadyCallback(
    private val view: ChatRecordView,
    private val index: String
) : () -> Unit {
    override fun invoke() {
        view.viewModel.audioStateChange(index, AudioPlayerView.State.READY_TO_PLAY)
    }
}
