/*
 * Runs a per-second countdown for a preview and pushes each remaining second both to a shared flow
 * and to an optional countdown label that subclasses attach. timeCountDown launches one coroutine
 * in the caller's scope, cancelling any earlier countdown first. The volatile pause flag, toggled
 * through pauseSnapInterval and resumeSnapInterval, freezes the count while the one-second ticks
 * keep running. Subclasses decide how a preview is shown and closed.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.widget.TextView
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

abstract class AbstractPreviewManager {
    /**
     * Read by the countdown coroutine and written by the pause and resume calls, so it is
     * volatile.
     */
    @Volatile
    internal var pauseSnapInterval: Boolean = false
    private var countDownJob: Job? = null

    /**
     * Has no replay and no extra buffer, so values emitted while nothing collects are lost.
     */
    private val _countDownFlow = MutableSharedFlow<Int>()
    val countDownFlow: SharedFlow<Int> = _countDownFlow.asSharedFlow()

    protected var tvPreviewCountDown: TextView? = null

    /**
     * A zero or negative total only cancels the running countdown. Example: 3 emits 3, then 2, 1
     * and 0 one second apart, and the loop stops after 0; while paused, each tick waits another
     * second on the same value.
     */
    fun timeCountDown(totalSeconds: Int, lifecycleScope: CoroutineScope) {
        countDownJob?.cancel()
        if (totalSeconds <= 0) return
        countDownJob = lifecycleScope.launch {
            var second = totalSeconds
            onCountDown(second)
            if (second > 0) {
                delay(1.seconds)
                while (true) {
                    if (!pauseSnapInterval) {
                        second -= 1
                        onCountDown(second)
                    }
                    if (second > 0) delay(1.seconds) else break
                }
            }
        }
    }

    /**
     * Subclasses that override this without calling super skip both the flow emission and the
     * label update; the label is hidden once the second reaches 0.
     */
    open suspend fun onCountDown(second: Int) {
        _countDownFlow.emit(second)
        tvPreviewCountDown?.apply {
            isVisible = second > 0
            text = formatTime(second)
        }
    }

    fun pauseSnapInterval() {
        pauseSnapInterval = true
    }

    fun resumeSnapInterval() {
        pauseSnapInterval = false
    }

    /**
     * Updates only the label, without emitting to the flow or affecting a running countdown.
     */
    fun setCountDown(second: Int) {
        tvPreviewCountDown?.apply {
            isVisible = second > 0
            text = formatTime(second)
        }
    }

    abstract fun showPreview(previewView: PreviewParent)

    abstract fun closePreview(): Boolean

    companion object {
        /**
         * Example: 5 becomes "5s".
         */
        fun formatTime(snapCountDownSecond: Int): String = "${snapCountDownSecond}s"
    }
}
