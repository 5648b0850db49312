/*
 * Keeps an ongoing call notification in the foreground while a call runs. Callers go through
 * start: non-empty content starts the service in the foreground and becomes the notification text,
 * while empty content is delivered only to an instance that is already running, which then stops
 * itself. onStartCommand builds the notification, which opens CallActivity with the current call
 * type when tapped, and enters the foreground only inside the channel-creation callback. On
 * versions below Android O, start does nothing.
 */
package com.renvitro.ime.call.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import com.renvitro.ime.call.CallActivity
import com.renvitro.ime.call.R
import com.renvitro.ime.common.PushConfig
import com.renvitro.ime.common.utils.AppUtils
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.notification.NotificationId
import com.renvitro.ime.datasource.notification.NotificationManager
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.UIState

import timber.log.Timber

class CallService : Service() {
    private val notificationManager: NotificationManager = DataSourceManager.dataSourceComponent.notificationManager
    /**
     * A getter rather than a stored field, so each access reads the call manager from whatever
     * user component is current at that moment.
     */
    private val callManager: CallManager
        get() = DataSourceManager.userComponent.callManager
    /**
     * Lazy, so the call type is captured from the UI state at first access; later state changes in
     * the same service instance do not alter the intent. If the state is neither Callee nor
     * Caller, no argument extra is added.
     */
    private val callActivityPendingIntent by lazy {
        val intent = Intent(this, CallActivity::class.java)
        (callManager.currentUIState as? UIState.Callee)?.let { state ->
            intent.putExtra("mavericks:arg", state.callType)
        }
        (callManager.currentUIState as? UIState.Caller)?.let { state ->
            intent.putExtra("mavericks:arg", state.callType)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes a matching pending intent that already
        // exists take the new extras instead of keeping the old ones.
        PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        private const val EXTRA_CONTENT = "content"

        fun start(context: Context, content: String?) {
            val intent = Intent().apply {
                setClass(context, CallService::class.java)
                putExtra(EXTRA_CONTENT, content)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (content.isNullOrEmpty()) {
                    // An empty content makes a running service stop itself
                    if (AppUtils.isServiceRunning(context, CallService::class.java)) {
                        context.startService(intent)
                    }
                } else {
                    // startForegroundService obliges the service to call startForeground shortly
                    // after, which onStartCommand does once the channel exists.
                    context.startForegroundService(intent)
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val content = intent?.getStringExtra(EXTRA_CONTENT)
        // A null intent, such as a redelivery without extras, is handled the same way as empty
        // content and stops the service.
        if (content.isNullOrEmpty()) {
            stopSelf()
            return START_NOT_STICKY
        }

        val notification = notificationManager.getBuilder()
            .setContentTitle(getString(R.string.notification_call_title))
            .setContentText(content)
            .setSmallIcon(PushConfig.getNotificationIcon())
            .setContentIntent(callActivityPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(true)
            .build()
        notificationManager.createChannel {
            // Enter the foreground once the notification channel exists
            try {
                // On R and later the microphone foreground type is declared; below R the value 0
                // is passed.
                ServiceCompat.startForeground(
                    this,
                    NotificationId.EncryptCall.id, notification,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        0
                    else
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                )
            } catch (ex: Exception) {
                // A failure to enter the foreground is only logged, and the service keeps running
                // without it.
                Timber.w(ex)
            }
        }

        // NOT_STICKY, so the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Removes the call notification together with the foreground state, and ignores any
            // exception this throws.
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (_: Exception) {
        }
    }
}
