/*
 * Receives play and mute taps from AVControllerView; PreviewAVPlayer implements it.
 */
package com.renvitro.ime.common.preview.view

interface ControllerCallback {
    fun onControllerPlayClick()
    fun onControllerMuteClick()
}
