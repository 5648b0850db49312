/*
 * Repeats a fixed-length vibration on a loop until it is stopped. The loop runs as a flow launched
 * in the supplied coroutine scope. startVibrate cancels any running loop first, so only the newest
 * loop job is tracked. stopVibrate cancels that job and the vibrator itself. The Vibrator is
 * picked once at construction: through VibratorManager on API 31 and later, and through the older
 * service otherwise.
 */
package com.renvitro.ime.function.call

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CallVibrator(context: Context, private val coroutineScope: CoroutineScope) {
    private var vibrateJob: Job? = null

    private val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun startVibrate() {
        stopVibrate()
        vibrateJob = flow {
            // Each cycle lasts 1500 ms: a 500 ms buzz starts, then the delay of 500 + 1000 ms
            // covers it and the pause.
            while (true) {
                emit(VIBRATOR_LENGTH)
                // wait for the vibration itself plus the pause
                delay(VIBRATOR_LENGTH + VIBRATOR_INTERVAL)
            }
        }
            .onEach { vibrateLength ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            vibrateLength,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(vibrateLength)
                }
            }
            .launchIn(coroutineScope)
    }

    fun stopVibrate() {
        vibrateJob?.cancel()
        // Cancelling the job alone would not halt a buzz that is already in progress.
        vibrator.cancel()
    }

    companion object {
        private const val VIBRATOR_INTERVAL = 1 * 1000L // 停顿
        private const val VIBRATOR_LENGTH = 500L // 震动
    }
}
