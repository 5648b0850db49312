/*
 * Round check box drawn by hand on a Switcher base: an outlined circle when iconProgress is 0, and
 * a filled circle with a tick whose opacity follows iconProgress when it is above 0. The base
 * class reads and writes iconProgress through the overridden accessors, while onDraw derives every
 * shape from the padded view size.
 */
package com.renvitro.ime.res.common.widget.switcher

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.renvitro.ime.res.common.R
import kotlin.math.min

/**
 * A round check box: an outlined circle when off, a filled circle with a tick when on.
 */
class BingoSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Switcher(context, attrs, defStyleAttr) {

    /**
     * 0 draws the off state; any positive value fills the circle, and the tick's alpha scales with
     * it: 0.5 gives 127.
     */
    private var iconProgress = 0f
    private val tick = Path()

    /**
     * Attributes are read only when the view comes from XML; the minimum width and height are both
     * set from the same toPx(20f) value, making the minimum square.
     */
    init {
        if (attrs != null) retrieveAttributes(attrs, defStyleAttr)
        switcherPaint.strokeWidth = context.toPx(1f)
        iconPaint.style = Paint.Style.STROKE
        iconPaint.strokeWidth = context.toPx(1.5f)
        minimumWidth = context.toPx(20f).toInt()
        minimumHeight = minimumWidth
    }

    override fun getDefStyleRes() = R.style.BingoSwitcher

    override fun getIconProgress(): Float = iconProgress

    override fun setIconProgress(progress: Float) {
        iconProgress = progress
    }

    /**
     * Left empty so this switcher has no shadow.
     */
    override fun generateShadow() {}

    /**
     * resolveSize takes the minimum size under wrap_content and honours exact or at-most specs, so
     * the view is measured from its minimum rather than by the base class.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = (paddingLeft + width - paddingRight) / 2f
        val centerY = (paddingTop + height - paddingBottom) / 2f
        // The stroke width is taken off so the outline stays inside the padded area: a 40 by 40
        // content area with a 2 px stroke gives radius 18.
        val radius = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f - switcherPaint.strokeWidth
        // The on state fills the circle with the same paint used for the outline.
        switcherPaint.style = if (iconProgress > 0f) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        canvas.drawCircle(centerX, centerY, radius, switcherPaint)
        if (iconProgress > 0f) {
            iconPaint.color = iconColor
            iconPaint.alpha = (255 * iconProgress).toInt()
            tick.reset()
            // The tick points scale with the radius, so the mark keeps its shape at any size.
            tick.moveTo(centerX - radius * 0.45f, centerY)
            tick.lineTo(centerX - radius * 0.1f, centerY + radius * 0.35f)
            tick.lineTo(centerX + radius * 0.45f, centerY - radius * 0.3f)
            canvas.drawPath(tick, iconPaint)
        }
    }
}
