// Stand-in for com.azhon.appupdate.manager.DownloadManager: runs an APK download through the configured HTTP manager, shows its progress and installs the APK.
package com.azhon.appupdate.manager

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import java.io.File

class DownloadManager private constructor(context: Context) {
    private val context = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private var apkName = ""
    private var apkUrl = ""
    private var smallIcon = 0
    private var configuration = UpdateConfiguration()

    /** True from download() until the download is done, cancelled or failed. */
    @Volatile
    var isDownloading = false
        private set

    /** The folder APKs are saved in. */
    val downloadPath: String = File(this.context.externalCacheDir ?: this.context.cacheDir, "apk").absolutePath

    fun setApkName(apkName: String) = apply { this.apkName = apkName }

    fun setApkUrl(apkUrl: String) = apply { this.apkUrl = apkUrl }

    fun setSmallIcon(smallIcon: Int) = apply { this.smallIcon = smallIcon }

    fun setConfiguration(configuration: UpdateConfiguration) = apply { this.configuration = configuration }

    /**
     * Starts the download unless one is running. The stages reach the configured listeners on the
     * main thread; a finished APK is handed to the package installer.
     */
    fun download() {
        if (isDownloading) return
        // With no HTTP manager configured this stub throws, whereas the library's DownloadManager
        // falls back to its built-in HttpDownloadManager.
        val httpManager = checkNotNull(configuration.httpManager) { "no HTTP manager configured" }
        val listeners = configuration.listeners.toList()
        isDownloading = true
        httpManager.download(apkUrl, apkName, object : OnDownloadListener {
            private var lastPercent = -1

            override fun start() = onMain {
                notifyProgress(0, 0, indeterminate = true)
                listeners.forEach { it.start() }
            }

            override fun downloading(max: Int, progress: Int) = onMain {
                val percent = if (max > 0) (progress * 100L / max).toInt() else 0
                if (percent != lastPercent) {
                    lastPercent = percent
                    notifyProgress(100, percent, indeterminate = max <= 0)
                }
                listeners.forEach { it.downloading(max, progress) }
            }

            override fun done(apk: File) = onMain {
                isDownloading = false
                notificationManager().cancel(NOTIFICATION_ID)
                listeners.forEach { it.done(apk) }
                install(apk)
            }

            override fun cancel() = onMain {
                isDownloading = false
                notificationManager().cancel(NOTIFICATION_ID)
                listeners.forEach { it.cancel() }
            }

            override fun error(e: Exception) = onMain {
                isDownloading = false
                notificationManager().cancel(NOTIFICATION_ID)
                listeners.forEach { it.error(e) }
            }
        })
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    private fun notificationManager(): NotificationManager =
        checkNotNull(context.getSystemService(NotificationManager::class.java))

    @SuppressLint("MissingPermission")
    private fun notifyProgress(max: Int, progress: Int, indeterminate: Boolean) {
        val channel = configuration.notificationChannel
        // With no channel configured on Android O or later, this stub shows no progress
        // notification, whereas the library creates a default channel instead.
        if (channel == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return
        channel?.let { notificationManager().createNotificationChannel(it) }
        val notification = NotificationCompat.Builder(context, channel?.id.orEmpty())
            .setSmallIcon(smallIcon)
            .setContentTitle(apkName)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(max, progress, indeterminate)
            .build()
        notificationManager().notify(NOTIFICATION_ID, notification)
    }

    /** Opens the system installer on apk, shared through the app's FileProvider. */
    private fun install(apk: File) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", apk)
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    companion object {
        private const val NOTIFICATION_ID = 0x0A9D

        @Volatile
        private var instance: DownloadManager? = null

        /** The one manager; the first call must pass a context. */
        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context? = null): DownloadManager = instance ?: synchronized(this) {
            instance ?: DownloadManager(checkNotNull(context) { "getInstance(context) must come first" })
                .also { instance = it }
        }
    }
}
