// Stand-in for com.azhon.appupdate.config.UpdateConfiguration: the HTTP manager, listener and notification channel of a download.
package com.azhon.appupdate.config

import android.app.NotificationChannel
import com.azhon.appupdate.base.BaseHttpDownloadManager
import com.azhon.appupdate.listener.OnDownloadListener

class UpdateConfiguration {
    internal var notificationChannel: NotificationChannel? = null
    internal var httpManager: BaseHttpDownloadManager? = null
    internal val listeners = mutableListOf<OnDownloadListener>()

    fun setNotificationChannel(channel: NotificationChannel) = apply { notificationChannel = channel }

    fun setHttpManager(manager: BaseHttpDownloadManager) = apply { httpManager = manager }

    fun setOnDownloadListener(listener: OnDownloadListener) = apply { listeners += listener }
}
