/*
 * Sets up logging by opening xlog on the app's log cache and log directories before a ReleaseTree
 * is planted, so the first Timber call already has a writer.
 */
package com.renvitro.ime.utils

import android.content.Context

import com.renvitro.ime.common.utils.FileUtils
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

import timber.log.Timber

fun setupTimberTree(context: Context) {
    initXLog(context)
    Timber.plant(ReleaseTree())
}

/**
 * Thread names are cut to 20 characters. A null tag on the main thread gives "<Thread: main>".
 */
internal fun createCustomTag(tag: String?): String {
    var threadName = Thread.currentThread().name
    if (threadName.length > 20) {
        threadName = threadName.substring(0, 20)
    }
    return "${tag ?: ""}<Thread: $threadName>"
}

private fun initXLog(context: Context) {
    // level 1, appender mode 0
    Xlog.open(true, 1, 0,
        FileUtils.getLogCacheFileDir(context).absolutePath, FileUtils.getLogFileDir(context).absolutePath,null,
        "8844d532f4ae616fc112b6bdfe5cf9e7262a639a541a004ba01abea1334947f37137623789b5122ad85529b3a7c77401374d0192071dea3ce427966f2c668cad")
    // Turns off xlog's console echo before Xlog becomes the implementation behind Log.
    Log.setConsoleLogOpen(false)
    Log.setLogImp(Xlog())
}
