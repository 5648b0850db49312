/*
 * Posts app notifications through NotificationManagerCompat. In notify, createChannel first makes
 * sure the target channel exists on Android O and later. getBuilder then gives a builder for the
 * caller's lambda to fill, a category is set from the channel, the badge callback sees the result,
 * and it is posted. notifyMessage adds a mute check against the number stored by muteContactable
 * and cleared by noMute.
 */
package com.renvitro.ime.datasource.notification

import android.annotation.TargetApi
import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlin.math.absoluteValue
import kotlin.random.Random

class NotificationManager(private val context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    /**
     * Holds the muted contactable number; 0 means nothing is muted.
     */
    private var currentContactableNumber: Long = 0L

    fun muteContactable(contactableNumber: Long) {
        currentContactableNumber = contactableNumber
    }

    fun noMute() {
        currentContactableNumber = 0L
    }

    fun notify(
        id: Int = 0,
        channel: NotifyChannel = NotifyChannel.InApp,
        updateBadgeAction: (Notification) -> Unit = {},
        buildNotification: NotificationCompat.Builder.() -> Unit,
    ) {
        createChannel(channel) {
            // A zero id gets a random one
            val notifyId: Int = if (id == 0) Random.nextInt(10000).absoluteValue else id
            val builder = getBuilder(channel)
            builder.buildNotification()

            val notification: Notification = builder.build()
            // The category is set on the built Notification, and each of the five channels maps to
            // one value: for example, PushCall gives "call" and InApp gives "recommendation".
            if (channel == NotifyChannel.PushCall) {
                notification.category = "call"
            } else if (channel == NotifyChannel.Messages ||
                channel == NotifyChannel.PushMessages ||
                channel == NotifyChannel.PushService
            ) {
                notification.category = "msg"
            } else if (channel == NotifyChannel.InApp) {
                notification.category = "recommendation"
            }

            updateBadgeAction(notification)
            manager.notify(notifyId, notification)
        }
    }

    fun notifyMessage(
        contactableNumber: Long,
        updateBadgeAction: (Notification) -> Unit = {},
        buildNotification: NotificationCompat.Builder.() -> Unit,
    ) {
        // Messages from the muted number are dropped. With nothing muted the stored value is 0, so
        // a contactableNumber of 0 is dropped too.
        if (contactableNumber != currentContactableNumber) {
            notify(0, NotifyChannel.Messages, updateBadgeAction, buildNotification)
        }
    }

    fun createChannel(
        channel: NotifyChannel = NotifyChannel.InApp,
        action: () -> Unit,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel is left unchanged, and action runs on every API level once the
            // channel is in place.
            if (manager.getNotificationChannel(channel.channelId) == null) {
                manager.createNotificationChannel(channel.getNotificationChannel())
            }
        }
        action()
    }

    fun getBuilder(channel: NotifyChannel = NotifyChannel.InApp): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, channel.channelId)
        } else {
            NotificationCompat.Builder(context)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createAllChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannels(
                NotifyChannel.values().map { it.getNotificationChannel() },
            )
        }
    }

    /**
     * Acts only on O and later: each listed channel is deleted and then recreated from its enum
     * definition.
     */
    fun cancelAllNotifications(vararg channels: NotifyChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channels.forEach {
                manager.deleteNotificationChannel(it.getNotificationChannel().id)
                manager.createNotificationChannel(it.getNotificationChannel())
            }
        }
    }
}
