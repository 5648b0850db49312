/*
 * Colour helpers for views, used by MyGroupItem's badges.
 */
package com.renvitro.ime.res.group

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.color(@ColorRes colorId: Int) = ContextCompat.getColor(context, colorId)

fun TextView.setTextAndBackgroundColor(@ColorInt textColor: Int, @ColorInt bkgColor: Int) {
    setTextColor(textColor)
    // SRC_IN keeps the drawable's shape and fills it with bkgColor; with no background only the
    // text colour changes.
    background?.colorFilter = PorterDuffColorFilter(bkgColor, PorterDuff.Mode.SRC_IN)
}
