package com.renvitro.ime.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells a listener when the screen goes off, comes on, or is unlocked, between [begin] and
 * [unregisterListener].
 */
class ScreenLockHelper(private val context: Context) {

    open class SimpleScreenStateListener {
        open fun onScreenOn() {}

        open fun onScreenOff() {}

        open fun onUserPresent() {}
    }

    private var listener: SimpleScreenStateListener? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> listener?.onScreenOn()
                Intent.ACTION_SCREEN_OFF -> listener?.onScreenOff()
                Intent.ACTION_USER_PRESENT -> listener?.onUserPresent()
            }
        }
    }

    fun begin(listener: SimpleScreenStateListener) {
        if (this.listener == null) {
            context.registerReceiver(receiver, IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            })
        }
        this.listener = listener
    }

    fun unregisterListener() {
        if (listener != null) {
            context.unregisterReceiver(receiver)
            listener = null
        }
    }
}
