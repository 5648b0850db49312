/*
 * Builds a ClickableSpan that runs the given action on click.
 */
package com.renvitro.ime.common.extensions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * 获取一个可点击的 Span
 *
 * @param color 可点击的文字颜色
 */
inline fun clickableSpan(@ColorInt color: Int, crossinline action: () -> Unit) =
    object : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        // It draws its text in the given colour without the usual underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }
