// Stand-in for com.andrognito.pinlockview.IndicatorDots: one dot per PIN digit, filled for each digit entered.
package com.andrognito.pinlockview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

class IndicatorDots @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Dot size, spacing and colour are fixed here, whereas the library's IndicatorDots takes them
     * from XML attributes such as dotDiameter and dotSpacing.
     */
    private val dotSize = dp(14f)
    private val dotSpacing = dp(12f)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Shows pinLength dots, of which the first filled are filled. */
    internal fun update(pinLength: Int, filled: Int) {
        while (childCount < pinLength) {
            addView(View(context), LayoutParams(dotSize, dotSize).apply {
                marginStart = dotSpacing / 2
                marginEnd = dotSpacing / 2
            })
        }
        while (childCount > pinLength) removeViewAt(childCount - 1)
        for (i in 0 until childCount) getChildAt(i).background = dot(i < filled)
    }

    private fun dot(filled: Boolean) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        if (filled) setColor(DOT_COLOR) else setStroke(dp(1.5f), DOT_COLOR)
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private companion object {
        val DOT_COLOR = Color.parseColor("#333333")
    }
}
