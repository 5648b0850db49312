/*
 * Draws a Switcher as a pill-shaped track filled with switcherPaint and a round thumb in the icon
 * colour. The thumb is placed by the progress that the base class animates between 0 and 1. It
 * measures to 44 by 24 dp unless the parent's measure spec caps or fixes the size, and it draws
 * inside the padding.
 */
package com.renvitro.ime.res.common.widget.switcher

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.renvitro.ime.res.common.R

/**
 * An on/off switch: a rounded track in the state's colour with a round thumb that slides to the
 * right when on.
 */
class ToggleSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Switcher(context, attrs, defStyleAttr) {

    private var iconProgress = 0f
    private val track = RectF()

    init {
        // Without attrs, the colour fields keep their code defaults.
        if (attrs != null) retrieveAttributes(attrs, defStyleAttr)
        iconPaint.color = iconColor
        minimumWidth = context.toPx(44f).toInt()
        minimumHeight = context.toPx(24f).toInt()
    }

    override fun getDefStyleRes() = R.style.BingoSwitcher

    override fun getIconProgress(): Float = iconProgress

    override fun setIconProgress(progress: Float) {
        iconProgress = progress
    }

    override fun generateShadow() {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        track.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        val radius = track.height() / 2
        canvas.drawRoundRect(track, radius, radius, switcherPaint)
        iconPaint.color = iconColor
        val thumbRadius = radius * 0.8f
        // The centre runs from left plus radius at 0 to right minus radius at 1: on an 88 by 48 px
        // track the radius is 24, so the centre goes from 24 to 64, sits at 44 at 0.5, and the
        // thumb radius is 19.2.
        val centerX = track.left + radius + (track.width() - 2 * radius) * iconProgress
        canvas.drawCircle(centerX, track.centerY(), thumbRadius, iconPaint)
    }
}
