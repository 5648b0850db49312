/*
 * ConstraintLayout whose children can be cut off from all touch input by a public switch that is
 * checked on every interception pass.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class InterceptorConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * While true, each touch is intercepted, so this layout's own onTouchEvent gets it instead of
     * the children.
     */
    var interceptorTouch = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (interceptorTouch) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
