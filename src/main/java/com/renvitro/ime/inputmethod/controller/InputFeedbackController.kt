package com.renvitro.ime.inputmethod.controller

import android.content.Context
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.KeyEvent
import com.renvitro.ime.datasource.preference.CommonPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sound and vibration a key press gives, as the keyboard settings ask (press sound on/off with
 * its volume, press vibration on/off with its strength). The settings are read again by
 * resetSetting at each start of input, so a change in the settings page applies from the next
 * input field.
 */
class InputFeedbackController(
    context: Context,
    private val commonPreference: CommonPreference,
    private val scope: CoroutineScope,
) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    private var audioEnable = false
    private var audioVolume = 0
    private var vibrationEnable = false
    private var vibrationStrength = 0

    init {
        resetSetting()
    }

    fun resetSetting() {
        audioEnable = commonPreference.pressAudioEnable
        audioVolume = commonPreference.pressAudioVolume
        vibrationEnable = commonPreference.pressVibrationEnable
        vibrationStrength = commonPreference.pressVibrationStrength
    }

    /** keyCode 0 is a tool button; delete, space and enter have sounds of their own. */
    fun onKeyPress(keyCode: Int) {
        if (audioEnable && audioVolume > 0) {
            val effect = when (keyCode) {
                KeyEvent.KEYCODE_DEL -> AudioManager.FX_KEYPRESS_DELETE
                KeyEvent.KEYCODE_SPACE -> AudioManager.FX_KEYPRESS_SPACEBAR
                KeyEvent.KEYCODE_ENTER -> AudioManager.FX_KEYPRESS_RETURN
                else -> AudioManager.FX_KEYPRESS_STANDARD
            }
            val volume = audioVolume.coerceIn(0, 100) / 100f
            scope.launch { audioManager?.playSoundEffect(effect, volume) }
        }
        if (vibrationEnable && vibrationStrength > 0 && vibrator?.hasVibrator() == true) {
            // Strength 1..100 maps onto the vibrator's amplitude 1..255 for a 20 ms pulse.
            val amplitude = (vibrationStrength.coerceIn(1, 100) * 255 / 100).coerceAtLeast(1)
            vibrator.vibrate(VibrationEffect.createOneShot(20, amplitude))
        }
    }
}
