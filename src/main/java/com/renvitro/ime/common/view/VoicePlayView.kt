/*
 * Draws a speaker-wave icon: a dot plus up to two concentric 90 degree arcs opening right, or left
 * when the RTL attribute is set. mode selects how many arcs appear; while playing, each onDraw
 * advances a frame counter and calls invalidate, cycling through the three modes until stopPlay
 * shows the full icon.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.dp2px

class VoicePlayView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val space = dp2px(context, 5).toFloat()
    private val lineWidth = dp2px(context, 2).toFloat()
    private val secondRectF = RectF()
    private val thirdRectF = RectF()
    // 0 draws the dot only, 1 adds the inner arc, 2 adds both and is the idle state.
    private var mode = 2
    private val paint = Paint().also { it.apply { isDither = true }.apply { isAntiAlias = true }
        .apply { style = Paint.Style.STROKE }
        .apply { strokeCap = Paint.Cap.ROUND }
        .apply { strokeWidth = lineWidth }
        .apply { color = Color.parseColor("#333333") } }
    private var isRTL = false
    private var currentValue: Int = 0
    private var isPlaying = false

    init {
        // 获取自定义属性
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.VoicePlayView)
        isRTL = typeArray.getBoolean(R.styleable.VoicePlayView_RTL, false)
        typeArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = measuredWidth / 2.0f
        val centerY = measuredHeight / 2.0f
        canvas.save()
        if (isRTL) {
            // A 180 degree turn about the centre mirrors the icon sideways; since each arc is
            // symmetric about the horizontal line, the vertical flip is not visible.
            canvas.rotate(180f, centerX, centerY)
        }
        when (mode) {
            0 -> {
                canvas.drawPoint(centerX - space, centerY, paint)
            }
            1 -> {
                canvas.drawPoint(centerX - space, centerY, paint)
                // Both rectangles are centred on the dot at centerX - space, giving radii space
                // and 2 * space, each swept from -45 to +45 degrees.
                secondRectF.set(
                        centerX - 2 * space,
                        centerY - space,
                        centerX ,
                        centerY + space
                )
                canvas.drawArc(secondRectF, -(90f / 2f), 90f, false, paint)
            }
            2 -> {
                canvas.drawPoint(centerX - space, centerY, paint)
                secondRectF.set(
                        centerX - 2 * space,
                        centerY - space,
                        centerX ,
                        centerY + space
                )
                canvas.drawArc(secondRectF, -(90f / 2f), 90f, false, paint)
                thirdRectF.set(
                        centerX - 3 * space,
                        centerY - 2 * space,
                        centerX + space,
                        centerY + 2 * space
                )
                canvas.drawArc(thirdRectF, -(90f / 2f), 90f, false, paint)
            }
        }
        canvas.restore()
        // Each mode lasts 20 frames in a 60-frame cycle: currentValue 45 gives 45 % 60 / 20 = 2,
        // both arcs.
        if (isPlaying) {
            currentValue += 1
            mode = (currentValue % 60) / 20
            invalidate()
        }
    }

    fun play() {
        isPlaying = true
        this.mode = 0
        currentValue = 0
        invalidate()
    }

    fun stopPlay() {
        isPlaying = false
        this.mode = 2
        invalidate()
    }

}
