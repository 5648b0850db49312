/*
 * Presents a dialog's window as an Activity: the given context becomes its base context, and both
 * window and window-manager lookups return the host window's.
 */
package com.renvitro.ime.inputmethod.utils

import android.app.Activity
import android.content.Context
import android.view.Window
import android.view.WindowManager

class FakeActivity(context: Context, private val hostWindow: Window) : Activity() {

    init {
        attachBaseContext(context)
    }

    override fun getWindow(): Window {
        return hostWindow
    }

    override fun getWindowManager(): WindowManager {
        return hostWindow.windowManager
    }

}
