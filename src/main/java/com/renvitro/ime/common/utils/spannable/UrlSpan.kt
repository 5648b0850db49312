/*
 * Draws a URL link in a fixed colour, with or without an underline, instead of URLSpan's default
 * link styling. Clicking still works as in URLSpan.
 */
package com.renvitro.ime.common.utils.spannable

import android.graphics.Color
import android.text.TextPaint
import android.text.style.URLSpan

class UrlSpan(url: String, val color: Int = Color.BLUE, val showUnderline: Boolean = true) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        if (showUnderline) {
            ds.color = color
            ds.isUnderlineText = true
        } else {
            ds.color = color
            ds.isUnderlineText = false
        }
    }
}
