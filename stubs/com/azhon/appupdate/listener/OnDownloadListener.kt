// Stand-in for com.azhon.appupdate.listener.OnDownloadListener: the stages of an APK download.
package com.azhon.appupdate.listener

import java.io.File

interface OnDownloadListener {
    fun start()

    /** progress bytes of max received so far. */
    fun downloading(max: Int, progress: Int)

    fun done(apk: File)

    fun cancel()

    fun error(e: Exception)
}
