/*
 * Spinner view with a fixed 50dp size. It draws a full ring with a white-to-transparent sweep
 * gradient and rotates the canvas further on every frame, so the fading tail appears to spin.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import com.renvitro.ime.common.extensions.dp2px

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val circleWidth = dp2px(context, 50)
    private val circleHeight = dp2px(context, 50)
    private val circleRadius = dp2px(context, 4).toFloat()
    private val colors = intArrayOf(Color.parseColor("#ffffff"), Color.parseColor("#00ffffff"))
    private val ovalRectF = RectF()
    private var startAngle = 270f
    /**
     * The gradient is centred on the view, so a full 360-degree arc shows one sweep from white to
     * clear.
     */
    private val sweepGradient = SweepGradient(circleWidth / 2f, circleHeight / 2f, colors, null)
    private val ovalPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = circleRadius
        shader = sweepGradient
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(circleWidth, circleHeight)
    }

    override fun onDraw(canvas: Canvas) {
        // Inset by half the stroke width so the 4dp stroke stays inside the view's bounds.
        ovalRectF.set(
            circleRadius / 2f,
            circleRadius / 2f,
            circleWidth - circleRadius / 2f,
            circleHeight - circleRadius / 2f
        )
        canvas.save()
        canvas.rotate(startAngle, circleWidth / 2f, circleHeight / 2f)
        canvas.drawArc(ovalRectF, 0f, 360f, false, ovalPaint)
        // Turns 3 degrees counter-clockwise per frame; going from 270 down to -90 takes 120
        // frames, which is one full turn before the reset.
        startAngle -= 3
        if (startAngle <= -90) {
            startAngle = 270f
        }
        canvas.restore()
        // Requests the next frame straight away, so the view keeps redrawing itself.
        invalidate()
    }
}
