// Stand-in for com.effective.android.panel.utils.PanelUtil: remembers the last keyboard height.
package com.effective.android.panel.utils

import android.content.Context

object PanelUtil {
    private const val PREFS = "panel_switch"
    private const val KEY_HEIGHT = "keyboard_height"

    /** The last keyboard height seen, in pixels; 0 before a keyboard has been shown. */
    @JvmStatic
    fun getKeyBoardHeight(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_HEIGHT, 0)

    internal fun setKeyBoardHeight(context: Context, height: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).apply()
    }
}
