/*
 * Puts text on the system clipboard as a plain-text clip with the given label, and does nothing if
 * the clipboard service is missing.
 */
package com.renvitro.ime.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    fun copyToClipboard(context: Context, label: CharSequence, content: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(label, content)
        clipboard?.setPrimaryClip(clip)
    }
}
