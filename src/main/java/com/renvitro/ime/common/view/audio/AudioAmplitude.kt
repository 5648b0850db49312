/*
 * Draws a horizontal strip of rounded bars, one per waveform value, with a fixed marker line at
 * the view's center. Setting waveforms or position clamps position to the list's index range and
 * triggers a redraw. onMeasure caps the bar heights to the content height. onDraw uses the
 * fractional part of position to shift the bars sideways, draws later bars rightward in the light
 * color and earlier bars leftward in the darker one, then draws the marker.
 */
package com.renvitro.ime.common.view.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.renvitro.ime.common.extensions.getDp

class AudioAmplitude @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barRect = RectF()
    private val barColor = Color.parseColor("#DDDDDD")
    private val highlightBarColor = Color.parseColor("#999999")
    private val centerLineColor = Color.parseColor("#666666")

    /**
     * Bar height rises linearly from minAmplitude for a value of 0 to maxAmplitude for a value of
     * 1.
     */
    private var minAmplitude = getDp(9)
    private var maxAmplitude = getDp(66)
    private val barWidth = getDp(2)
    private val barMargin = getDp(3)

    private var rawWaveforms: List<Float>? = null
    /**
     * Used when waveforms is null or empty, so the view still draws 30 bars at minimum height.
     */
    private val defaultAmplitudes = List(30) { 0.0f }

    var waveforms: List<Float>
        get() = rawWaveforms?.takeIf { it.isNotEmpty() } ?: defaultAmplitudes
        set(value) {
            rawWaveforms = value
            // The self-assignment runs the position setter, which re-clamps position and calls
            // invalidate so the new bars are drawn.
            position = position
        }


    var position = 0.0
        set(value) {
            // Clamped against the current waveforms. Replacing waveforms later clamps it
            // again.
            field = value.coerceIn(0.0, waveforms.lastIndex.toDouble())
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxAmplitudeInPixels = measuredHeight - paddingTop - paddingBottom
        // Caps both heights at the content height so no bar spills into the padding.
        minAmplitude = minAmplitude.coerceAtMost(maxAmplitudeInPixels)
        maxAmplitude = maxAmplitude.coerceAtMost(maxAmplitudeInPixels)
    }

    override fun onDraw(canvas: Canvas) {
        val waveforms: List<Float> = waveforms
        val centerX = width / 2f
        canvas.translate(width / 2f, height / 2f)
        // Saves the centered origin, which the final restore returns to before drawing the center
        // line.
        canvas.save()
        val interval = barWidth + barMargin
        val intervalInFloat = interval.toFloat()
        val positionIndex = position.toInt()
        var i = positionIndex
        var addition = (position - positionIndex).toFloat()
        var alignLeft: Float
        // The threshold is the bar's share of one interval. With widths 2 and 3 the interval is 5.
        // Position 3.25 gives 0.25 < 0.4, so bar 3 shifts left by 1.25 and straddles the center.
        // Position 3.7 gives (1 − 0.7) × 5 = 1.5, so bar 4 starts 1.5 right of center.
        if (addition < barWidth / intervalInFloat) {
            // 当前 position 所对的绘制条正在走入屏幕
            addition *= intervalInFloat
            canvas.translate(-addition, 0f)
            canvas.save()
            // The distance from the aligned bar's left edge to the view's right edge, used to stop
            // drawing off screen.
            alignLeft = centerX + addition
        } else {
            // 当前 position 所对的下一个绘制条正在走入屏幕
            addition = (1 - addition) * intervalInFloat
            canvas.translate(addition, 0f)
            canvas.save()
            alignLeft = centerX - addition
            i += 1
        }

        // 右半边画条，垂直居中
        paint.color = barColor
        for (j in i until waveforms.size) {
            val amplitude = waveforms[j]
            // For example, with heights 9 and 66, a value of 0.5 gives 37.5, centered on the
            // vertical middle.
            val amplitudeInPixels = minAmplitude + (maxAmplitude - minAmplitude) * amplitude
            barRect.set(0f, -amplitudeInPixels / 2, barWidth.toFloat(), amplitudeInPixels / 2)
            canvas.drawRoundRect(barRect, barWidth / 2f, barWidth / 2f, paint)
            if ((j - positionIndex) * intervalInFloat > alignLeft) break
            canvas.translate(intervalInFloat, 0f)
        }
        // Returns to the shifted origin so the left loop starts beside the same aligned bar.
        canvas.restore()
        // Now the distance from the aligned bar to the view's left edge.
        alignLeft = width - alignLeft

        // 左半边画条，垂直居中
        canvas.translate(-intervalInFloat, 0f)
        paint.color = highlightBarColor
        for (j in (i - 1) downTo 0) {
            val amplitude = waveforms[j]
            val amplitudeInPixels = minAmplitude + (maxAmplitude - minAmplitude) * amplitude
            barRect.set(0f, -amplitudeInPixels / 2, barWidth.toFloat(), amplitudeInPixels / 2)
            canvas.drawRoundRect(barRect, barWidth / 2f, barWidth / 2f, paint)
            if ((positionIndex - 1 - j) * intervalInFloat > alignLeft) break
            canvas.translate(-intervalInFloat, 0f)
        }
        canvas.restore()

        // 画线
        drawCenterLine(canvas)
    }

    private fun drawCenterLine(canvas: Canvas) {
        paint.color = centerLineColor
        val radius = barWidth / 2f
        val halfHeight = height / 2f
        val circleRadius = getDp(3).toFloat()
        // The line ends at the circle's center, and the circle below it touches the bottom edge.
        barRect.set(-radius, -halfHeight, radius, halfHeight - circleRadius)
        canvas.drawRoundRect(barRect, radius, radius, paint)
        canvas.drawCircle(0f, halfHeight - circleRadius, circleRadius, paint)
    }
}
