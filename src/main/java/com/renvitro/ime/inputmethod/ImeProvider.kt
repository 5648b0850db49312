package com.renvitro.ime.inputmethod

import android.content.Context
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.IImeProvider
import com.renvitro.ime.inputmethod.di.imeKoinModule
import org.koin.core.module.Module

/**
 * The keyboard part's provider under /ime/default: App joins its Koin module (the keyboard's
 * switchers, key handling, feedback and view models), and the sound-and-vibration settings page
 * plays a key press at the level the user is sliding to.
 */
class ImeProvider : IImeProvider, DIModuleProvider {

    override val koinModule: Module = imeKoinModule

    private var audioManager: AudioManager? = null
    private var vibrator: Vibrator? = null

    override fun init(context: Context) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    /** volume 0..100 of the key click; 0 is silent. */
    override fun pressAudioFeedback(volume: Int) {
        if (volume <= 0) return
        audioManager?.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume.coerceAtMost(100) / 100f)
    }

    /** strength 0..100 of a 20 ms key vibration; 0 is none. */
    override fun pressVibratorFeedback(strength: Int) {
        if (strength <= 0 || vibrator?.hasVibrator() != true) return
        val amplitude = (strength.coerceAtMost(100) * 255 / 100).coerceAtLeast(1)
        vibrator?.vibrate(VibrationEffect.createOneShot(20, amplitude))
    }
}
