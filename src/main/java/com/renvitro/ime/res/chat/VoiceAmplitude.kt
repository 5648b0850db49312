/*
 * Draws a live recording meter: a row of rounded vertical bars for recent amplitude samples,
 * followed by a countdown of the remaining seconds. Callers push samples through addAmplitude and
 * update duration, and each of these triggers a redraw. onMeasure sizes the view for barCount bars
 * plus the widest countdown text. onDraw then draws the bars newest-first from the left, followed
 * by the text.
 */
package com.renvitro.ime.res.chat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.renvitro.ime.base.extensions.withAlpha
import com.renvitro.ime.common.extensions.getDp
import java.util.LinkedList

class VoiceAmplitude @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barRect = RectF()
    private val textBound = Rect()
    var textColor = Color.WHITE

    var minAmplitude: Int = 0
    var maxAmplitude: Int = 0
    var barWidth: Int = 0
    var barCount = 0
    var textStartMargin: Int = 0
    var maxDuration: Int = 0
    var textColorAlpha: Float = 0f
    /**
     * Invalidates only when the value actually changes; the text shows maxDuration minus this
     * value.
     */
    var duration: Int = 0
        set(value) {
            if (field != value) {
                invalidate()
            }
            field = value
        }
    /**
     * Scales only the width reserved for the countdown text in onMeasure, not the bars.
     */
    var widthRatio: Float = 0f

    init {
        paint.color = Color.WHITE
        paint.textSize = getDp(12).toFloat()

        minAmplitude = getDp(8)
        maxAmplitude = getDp(16)
        barWidth = getDp(3)
        barCount = 10
        textStartMargin = getDp(6)
        maxDuration = 60
        textColorAlpha = 1f
        widthRatio = 1f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An exact width from the parent is used as is. Otherwise the width is the bars with
        // one-bar gaps plus the text: with the defaults, 10 bars at 3dp give 19*3=57dp, plus the
        // width of "00:60", 2dp and the 6dp margin. textBound is filled only on this path, and
        // onDraw reads its height.
        val specSize = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            widthMeasureSpec
        } else {
            val durationText = formatDuration(maxDuration)
            paint.getTextBounds(durationText, 0, durationText.length, textBound)
            val textMeasuredWidth = ((textBound.width() + getDp(2) + textStartMargin) * widthRatio).toInt()
            MeasureSpec.makeMeasureSpec(
                (barCount * 2 - 1) * barWidth + textMeasuredWidth,
                MeasureSpec.EXACTLY
            )
        }
        // Height is forced to maxAmplitude, the tallest possible bar, whenever the width was not
        // exact; otherwise the parent's height spec is used.
        super.onMeasure(
            specSize,
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) MeasureSpec.makeMeasureSpec(
                maxAmplitude,
                MeasureSpec.EXACTLY
            )
            else
                heightMeasureSpec
        )
    }

    private val amplitudes: LinkedList<Float> = LinkedList()

    fun reset() {
        amplitudes.clear()
        addAmplitude(0.0)
        duration = 0
    }

    fun addAmplitude(ratio: Double) {
        // Linear between the minimum and maximum: with the defaults of 8dp and 16dp, a ratio of
        // 0.5 gives 12dp. The ratio is not clamped.
        val amplitude = (minAmplitude + (maxAmplitude - minAmplitude) * ratio).toFloat()
        // The newest sample goes first and is drawn leftmost; the list is then trimmed, or padded
        // with minimum-height bars, to exactly barCount entries.
        amplitudes.addFirst(amplitude)
        while (amplitudes.size > barCount) {
            amplitudes.removeLast()
        }
        while (amplitudes.size < barCount) {
            amplitudes.addLast(minAmplitude.toFloat())
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Before any sample arrives the list is empty, so reset fills it with minimum-height bars
        // and zeroes duration.
        if (amplitudes.isEmpty()) {
            reset()
        }
        val centerY = measuredHeight / 2f

        // Moves the origin to the vertical centre, so each bar spans from minus half to plus half
        // its height.
        canvas.translate(0f, centerY)
        paint.color = Color.WHITE
        amplitudes.forEach {
            barRect.set(
                0f,
                -it / 2,
                barWidth.toFloat(),
                it / 2
            )
            canvas.drawRoundRect(
                barRect, barWidth / 2f, barWidth / 2f,
                paint
            )
            // A step of twice the bar width leaves a gap equal to one bar.
            canvas.translate(barWidth * 2f, 0f)
        }
        // After the loop x is 2*barCount*barWidth, while the last bar ends one barWidth earlier.
        // Subtracting barWidth therefore starts the text textStartMargin after that bar. The y
        // shift puts the baseline half the text height below centre.
        canvas.translate(
            (textStartMargin - barWidth).toFloat(),
            (textBound.height() / 2f)
        )
        paint.color = textColor.withAlpha(textColorAlpha)
        canvas.drawText(
            formatDuration(maxDuration - duration),
            0f, 0f, paint
        )
    }

    /**
     * Shows the remaining seconds clamped at zero, e.g. 60-15 gives "00:45"; the minutes field is
     * always printed as 00.
     */
    private fun formatDuration(duration: Int): String {
        return String.format("00:%02d", duration.coerceAtLeast(0))
    }
}
