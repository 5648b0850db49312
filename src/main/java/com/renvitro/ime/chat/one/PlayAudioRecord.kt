/*
 * Decrypts a voice record's local file and plays it through the audio play manager with the view
 * model's headphone setting.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.res.chat.AudioPlayerView

internal suspend fun ChatRecordFragment.playAudioRecord(chatRecord: ChatRecord?, itemId: String) {
    // The record must not be null here; the !! throws otherwise.
    val decryptedFile = chatRecord!!.decryptLocalEncryptedFile(requireContext())
    audioPlayManager.play(
        decryptedFile.filePath.orEmpty(),
        viewModel.audioUseHeadPhone,
        {
            viewModel.audioStateChange(itemId, AudioPlayerView.State.PLAYING)
        },
        {
            viewModel.audioStateChange(itemId, AudioPlayerView.State.READY_TO_PLAY)
        }
    )
}
