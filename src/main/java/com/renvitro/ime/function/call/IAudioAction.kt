/*
 * Declares the audio operations a call relies on: loading, playing and stopping AudioRes sounds,
 * plus speaker, microphone and mute controls.
 */
package com.renvitro.ime.function.call

import com.renvitro.ime.function.call.audio.AudioRes

interface IAudioAction {
    // 资源处理
    fun preloadAudio()
    fun playAudio(audioRes: AudioRes)
    fun stopAudio(audioRes: AudioRes)
    fun stopAllAudios()

    // 音频控制
    fun muteOthers(mute: Boolean)
    fun setSpeakerEnabled(enabled: Boolean)
    fun setMicEnabled(enabled: Boolean)
    fun muteAudios(mute: Boolean)
    fun resetAudioMode()
}
