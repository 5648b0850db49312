/*
 * Styled text view used as a network tip banner. init fixes its padding, colours, size and
 * background. setMessage sets the text, a leading icon and a trailing arrow, and gives the view
 * frame layout params that place it near the top of its parent.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.getDp
import com.gyf.immersionbar.ImmersionBar
import com.noober.background.view.BLTextView

class NetworkTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BLTextView(context, attrs) {

    init {
        compoundDrawablePadding = getDp(6)
        elevation = 12f
        setPadding(getDp(14), 0, getDp(14), 0)
        setTextColor(ContextCompat.getColor(context, R.color.b33))
        textSize = 14f
        background = ContextCompat.getDrawable(context, R.drawable.bg_network_tip)
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setMessage(
        @StringRes message: Int,
        drawableStart: Drawable?,
        isStatusBarHide: Boolean = true,
    ) {
        // These are FrameLayout params, so the view fills the width minus 16dp on each side and is
        // 56dp tall.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, getDp(56), Gravity.TOP or Gravity.CENTER_HORIZONTAL
        ).apply {
            // When isStatusBarHide is true, the status bar height is added to the 52dp gap; for
            // example, 52dp plus a 24dp bar gives 76dp.
            topMargin =
                getDp(52) + if (isStatusBarHide) ImmersionBar.getStatusBarHeight(context) else 0
            leftMargin = getDp(16)
            rightMargin = getDp(16)
        }
        layoutParams = params
        setText(message)
        // The end icon is always the grey right arrow, whatever drawableStart is passed.
        setCompoundDrawablesWithIntrinsicBounds(
            drawableStart,
            null,
            ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_gray),
            null
        )
    }
}
