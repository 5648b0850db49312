/*
 * Sends errors to TrackHelper, wrapping plain messages in a RuntimeException first.
 */
package com.renvitro.ime.common.extensions

import com.renvitro.ime.base.track.TrackHelper

/**
 * 捕获RuntimeException
 */
fun reportException(error: String) {
    reportException(RuntimeException(error))
}

/**
 * 捕获Throwable
 */
fun reportException(e: Throwable) {
    TrackHelper.captureException(e)
}
