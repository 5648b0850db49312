/*
 * Draws a row of dots and a pill-shaped highlight, two dots wide, that slides between positions.
 * setSelectedPosition runs a 300 ms ValueAnimator from the previous position to the new one. Each
 * frame stores the animated value and invalidates, so onDraw shifts the highlight by that value
 * times one dot step.
 */
package com.renvitro.ime

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.renvitro.ime.common.extensions.dpf

class IndicatorView @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : View(context, attrs, defStyleAttr) {

    private var animatedFraction = 0f
    private var animator: ValueAnimator? = null
    private var selectedPosition = 0
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private var count = 4
    private var selectedColor = ContextCompat.getColor(context, R.color.primary_color)
    private var unselectedColor = 0xFFD9ECFC.toInt()
    private var radius = 3.dpf
    private var spacing = 6.dpf
    private val rectF = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = height / 2f
        // Draws count + 1 circles, each one diameter plus spacing from the last.
        for (i in 0 until count + 1) {
            paint.color = unselectedColor
            canvas.drawCircle(radius + i * (radius * 2 + spacing), top, radius, paint)
        }
        // One step is 12dp with radius 3dp and spacing 6dp, so an animated value of 2 puts the
        // highlight's left edge at 24dp.
        paint.color = selectedColor
        // The selected indicator spans two dots and slides with the animation
        rectF.set(
            animatedFraction * (radius * 2 + spacing),
            top - radius,
            radius * 4 + spacing + animatedFraction * (radius * 2 + spacing),
            top + radius
        )
        canvas.drawRoundRect(rectF, radius, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With count 4, five 6dp dots plus four 6dp gaps give 54dp before padding.
        val width =
            ((count + 1) * radius * 2 + count * spacing + paddingLeft + paddingRight).toInt()
        val height = (radius * 2 + paddingTop + paddingBottom).toInt()
        val measuredWidth = resolveSize(width, widthMeasureSpec)
        val measuredHeight = resolveSize(height, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setSelectedPosition(position: Int) {
        // Cancels an animation already in flight so that only one animator writes
        // animatedFraction.
        if (animator?.isRunning == true) {
            animator!!.cancel()
        }
        animator = ValueAnimator.ofFloat(
            selectedPosition.toFloat(), position.toFloat()
        ).apply {
            duration = 300
            addUpdateListener {
                // This is the animated position value, not a fraction from 0 to 1.
                this@IndicatorView.animatedFraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        selectedPosition = position
    }
}
