/*
 * Forwards input-method change broadcasts to a callback for as long as the owning lifecycle lives.
 * It registers a non-exported receiver in onCreate and unregisters it in onDestroy. So it must be
 * added as a lifecycle observer before creation, so that the two calls pair up.
 */
package com.renvitro.ime.common.utils.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class InputMethodChangedObserver(
    private val context: Context,
    private val onChanged: () -> Unit = {}
) : DefaultLifecycleObserver {
    private val inputStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is checked again, so other broadcasts that reach this receiver are
            // ignored.
            if (TextUtils.equals(intent.action, Intent.ACTION_INPUT_METHOD_CHANGED)) {
                onChanged()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        ContextCompat.registerReceiver(
            context,
            inputStateReceiver,
            IntentFilter().also {
                it.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // This works only after onCreate has registered the receiver, because Android throws when
        // unregistering an unknown receiver.
        context.unregisterReceiver(inputStateReceiver)
    }
}
