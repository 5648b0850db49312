/*
 * Sets a TextView's text color and tints its existing background drawable with a second color.
 */
package com.renvitro.ime.res.contact

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import androidx.annotation.ColorInt

inline fun TextView.setTextAndBackgroundColor(@ColorInt textColor: Int, @ColorInt bkgColor: Int) {
    setTextColor(textColor)
    // SRC_IN keeps the drawable's shape and alpha but fills it with bkgColor; with no background,
    // nothing is tinted.
    background?.colorFilter = PorterDuffColorFilter(
        bkgColor,
        PorterDuff.Mode.SRC_IN
    )
}
