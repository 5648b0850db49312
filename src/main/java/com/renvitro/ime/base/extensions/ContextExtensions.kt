/*
 * Shows short and long toasts and reads the high text contrast setting. All four toast functions
 * share currentToast, cancelling the one they last showed before showing and recording a new one.
 * The toastOf and toastLongOf forms pass the context to the extension versions.
 */
package com.renvitro.ime.base.extensions

import android.content.Context
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes

private var currentToast: Toast? = null
fun Context.toast(msg: String?) {
    // A null message shows nothing and leaves the current toast on screen.
    if (msg == null) return

    currentToast?.cancel()
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).apply { show() }.also { currentToast = it }
}

fun Context.toast(@StringRes resId: Int) {
    currentToast?.cancel()
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).apply { show() }.also { currentToast = it }
}

fun Context.toastLong(msg: String) {
    currentToast?.cancel()
    Toast.makeText(this, msg, Toast.LENGTH_LONG).apply { show() }.also { currentToast = it }
}

fun Context.toastLong(@StringRes resId: Int) {
    currentToast?.cancel()
    Toast.makeText(this, resId, Toast.LENGTH_LONG).apply { show() }.also { currentToast = it }
}

fun Context.isHighTextContrastEnabled(): Boolean {
    // A missing setting reads as 0, so the result is true only when the stored value is exactly 1.
    return Settings.Secure.getInt(
        contentResolver, "high_text_contrast_enabled", 0
    ) == 1
}

/*
 * The same toasts with the context passed in first, for callers that call them that way.
 */
@JvmName("toastOf")
fun toast(context: Context, msg: String?) = context.toast(msg)

@JvmName("toastOf")
fun toast(context: Context, @StringRes resId: Int) = context.toast(resId)

@JvmName("toastLongOf")
fun toastLong(context: Context, @StringRes resId: Int) = context.toastLong(resId)
