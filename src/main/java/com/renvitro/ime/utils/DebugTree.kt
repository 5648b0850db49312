/*
 * A Timber tree that writes each message to logcat through the parent DebugTree and also to the
 * xlog Log, under one tag that has the thread name added.
 */
package com.renvitro.ime.utils

import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.tencent.mars.xlog.Log

import timber.log.Timber

class DebugTree: Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val nTag = createCustomTag(tag)
        super.log(priority, nTag, message, t)
        // Only the five listed priorities reach xlog, and the throwable goes to logcat alone.
        when(priority) {
            VERBOSE -> Log.v(nTag, message)
            DEBUG -> Log.d(nTag, message)
            INFO -> Log.i(nTag, message)
            WARN -> Log.w(nTag, message)
            ERROR -> Log.e(nTag, message)
        }
    }

    /**
     * Adds the calling line number to the tag, for example "MainActivity(42)".
     */
    override fun createStackElementTag(element: StackTraceElement): String? {
        return "${super.createStackElementTag(element)}(${element.lineNumber})"
    }
}
