/*
 * Runs a countdown in a coroutine that updates an optional `TextView` once per second and calls
 * `timeOver` when it reaches zero. `pauseSnapInterval` and `resumeSnapInterval` freeze and release
 * the count through a volatile flag.
 */
package com.renvitro.ime.chat.preview

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class PreviewViewManager {

    @Volatile
    private var pauseSnapInterval = false

    private var tvPreviewCountDown: TextView? = null

    fun setPreviewCountDown(tvPreviewCountDown: TextView) {
        this.tvPreviewCountDown = tvPreviewCountDown
        this.tvPreviewCountDown?.visibility = View.VISIBLE
    }

    /**
     * With `totalSeconds` = 3, it shows "3s", then "2s" and "1s" a second apart, and one second
     * later calls `timeOver` without ever showing "0s".
     */
    suspend fun timeCountDown(
        totalSeconds: Int,
        timeOver: () -> Unit
    ) {
        var snapCountDownSecond = totalSeconds
        tvPreviewCountDown?.text = snapCountDownSecond.formatTime()
        delay(1.seconds)
        while (true) {
            // While paused, the count holds and is rechecked every second, so resuming can take up
            // to a second to show.
            if (pauseSnapInterval) {
                delay(1.seconds)
                continue
            }
            --snapCountDownSecond
            if (snapCountDownSecond == 0) {
                timeOver()
                break
            }
            tvPreviewCountDown?.text = snapCountDownSecond.formatTime()
            delay(1.seconds)
        }
    }

    fun pauseSnapInterval() {
        pauseSnapInterval = true
    }

    fun resumeSnapInterval() {
        pauseSnapInterval = false
    }

    private fun Int.formatTime(): String {
        return "${this}s"
    }
}
