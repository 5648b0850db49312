// Stand-in for com.azhon.appupdate.listener.OnDownloadListenerAdapter: an OnDownloadListener that ignores every stage.
package com.azhon.appupdate.listener

import java.io.File

open class OnDownloadListenerAdapter : OnDownloadListener {
    override fun start() {}

    override fun downloading(max: Int, progress: Int) {}

    override fun done(apk: File) {}

    override fun cancel() {}

    override fun error(e: Exception) {}
}
