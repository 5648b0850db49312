/*
 * Starts APK downloads through the app-update library's DownloadManager, with
 * UpgradeDownloadManager as its HTTP layer. Progress is relayed to a UI listener that is held only
 * through a SoftReference. realDownloadListener is the listener registered with the library, and
 * each of its callbacks forwards to whichever listener is currently set. Events are dropped while
 * no listener is set or after its reference has been cleared, so the UI listener can be swapped at
 * any time.
 */
package com.renvitro.ime.manager

import android.content.Context
import android.os.Build
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.renvitro.ime.R
import com.renvitro.ime.datasource.notification.NotifyChannel
import com.renvitro.ime.datasource.notification.getNotificationChannel
import java.io.File
import java.lang.ref.SoftReference

object UpgradeManager {
    private var downloadListener: SoftReference<OnDownloadListener>? = null
    private val realDownloadListener = object : OnDownloadListener {
        override fun start() {
            downloadListener?.get()?.start()
        }

        override fun downloading(max: Int, progress: Int) {
            downloadListener?.get()?.downloading(max, progress)
        }

        override fun done(apk: File) {
            downloadListener?.get()?.done(apk)
        }

        override fun cancel() {
            downloadListener?.get()?.cancel()
        }

        override fun error(e: Exception) {
            downloadListener?.get()?.error(e)
        }
    }

    fun getDownloadListener(): SoftReference<OnDownloadListener>? {
        return downloadListener
    }

    fun setDownloadListener(value: SoftReference<OnDownloadListener>?) {
        downloadListener = value
    }

    /**
     * A call made while the library reports an active download is ignored. Otherwise each call
     * builds a fresh configuration and a new UpgradeDownloadManager.
     */
    fun startDownload(context: Context, url: String, apkName: String) {
        if (DownloadManager.getInstance(context).isDownloading) {
            return
        }
        val configuration = UpdateConfiguration()
        // Notification channels exist only from Android O (API 26).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configuration.setNotificationChannel(NotifyChannel.InApp.getNotificationChannel())
        }
        configuration.setHttpManager(UpgradeDownloadManager())
        configuration.setOnDownloadListener(realDownloadListener)
        DownloadManager.getInstance(context)
            .setApkName(apkName)
            .setApkUrl(url)
            .setSmallIcon(R.drawable.ic_logo)
            .setConfiguration(configuration)
            .download()
    }

    /**
     * Clears the old reference before replacing it. Passing null only detaches the current
     * listener.
     */
    fun setDownloadListener(listener: OnDownloadListener?) {
        downloadListener?.clear()
        downloadListener = null
        if (listener != null) {
            downloadListener = SoftReference(listener)
        }
    }
}
