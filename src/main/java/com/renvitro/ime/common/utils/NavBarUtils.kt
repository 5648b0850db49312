package com.renvitro.ime.common.utils

import android.content.Context
import android.graphics.Point
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * The system navigation bar: whether the device shows one, and its colour for a window.
 */
object NavBarUtils {

    /**
     * True when the screen is larger than the area left to apps, that is, when a navigation bar
     * takes part of it.
     */
    @Suppress("DEPRECATION")
    fun isSupportNavBar(context: Context): Boolean {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay ?: return false
        val size = Point()
        val realSize = Point()
        display.getSize(size)
        display.getRealSize(realSize)
        return realSize.x != size.x || realSize.y != size.y
    }

    fun setNavBarColor(window: Window?, @ColorInt color: Int) {
        window?.navigationBarColor = color
    }
}
