/*
 * A Timber tree that sends messages only to the xlog Log and not to logcat, tagging each with the
 * thread name.
 */
package com.renvitro.ime.utils

import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.tencent.mars.xlog.Log

import timber.log.Timber

class ReleaseTree: Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val nTag = createCustomTag(tag)
        when(priority) {
            // Verbose messages are dropped. Throwables and priorities other than these five are
            // not written.
            VERBOSE -> return
            DEBUG -> Log.d(nTag, message)
            INFO -> Log.i(nTag, message)
            WARN -> Log.w(nTag, message)
            ERROR -> Log.e(nTag, message)
        }
    }

    /**
     * Tags carry the calling line number, as in DebugTree.
     */
    override fun createStackElementTag(element: StackTraceElement): String? {
        return "${super.createStackElementTag(element)}(${element.lineNumber})"
    }
}
