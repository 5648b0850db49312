/*
 * Builds the platform NotificationChannel for a NotifyChannel. Push channels get high importance
 * with badge, vibration and lights enabled, and the rest get low importance. Every channel uses
 * private lock-screen visibility.
 */
@file:JvmName("NotificationManagerKt")

package com.renvitro.ime.datasource.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/**
 * Each shown caller checks SDK_INT against O before calling this.
 */
@TargetApi(Build.VERSION_CODES.O)
fun NotifyChannel.getNotificationChannel(): NotificationChannel {
    val importance: Int = if (isPushChannel) {
        NotificationManager.IMPORTANCE_HIGH
    } else {
        NotificationManager.IMPORTANCE_LOW
    }
    val notificationChannel: NotificationChannel =
        NotificationChannel(channelId, channelName, importance)
    if (isPushChannel) {
        notificationChannel.setShowBadge(true)
        notificationChannel.enableVibration(true)
        notificationChannel.enableLights(true)
    }
    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    return notificationChannel
}
