/*
 * Picks the default vibrator once at construction, through VibratorManager on Android 12 and later
 * and the older vibrator service before that; vibrate sends it one shot of the given length and
 * amplitude.
 */
package com.renvitro.ime.base.delegate

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * One short vibration as feedback, such as for a wrong PIN or the start of a recording.
 */
class VibratorDelegate(context: Context) {
    private val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    fun vibrate(milliseconds: Long = DEFAULT_LENGTH, amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE) {
        val vibrator = vibrator ?: return
        // Nothing happens without a vibrator service or hardware; below Android 8 the amplitude is
        // ignored and only the length is used.
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(milliseconds)
        }
    }

    companion object {
        private const val DEFAULT_LENGTH = 100L
    }
}
