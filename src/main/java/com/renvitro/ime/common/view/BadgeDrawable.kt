/*
 * Draws a badge through an inner Drawable added to an anchor view's overlay. attach stores the
 * view and registers a layout listener. Every setter and every layout change calls update, which
 * sizes the badge from the number or the dot radius, centres it at the chosen corner less the
 * offsets, sets the drawable's bounds and invalidates. The inner drawable paints only what those
 * bounds and the current number describe, so nothing shows before attach.
 */
package com.renvitro.ime.common.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.max

/**
 * A red dot, or a number in a rounded box, drawn over a corner of a view (in the view's overlay).
 * With no number set it shows as a dot of [State.badgeRadius].
 */
class BadgeDrawable private constructor(private val badgeState: State) {

    data class State(
        @ColorInt val badgeBackgroundColor: Int = Color.RED,
        @ColorInt val badgeTextColor: Int = Color.WHITE,
        val badgeTextSize: Float = 0f,
        val badgeRadius: Float = 0f,
        /** The least height of the number box. */
        val badgeHeight: Int = 0,
        /** The least width of the number box. */
        val badgeMinWidth: Float = 0f,
        /** The corner of the view the badge sits on. */
        val badgeGravity: Int = Gravity.TOP or Gravity.END,
        /** How far the badge's centre moves in from the corner, sideways and down. */
        val horizontalOffset: Int = 0,
        val verticalOffset: Int = 0,
    )

    companion object {
        fun create(state: State): BadgeDrawable = BadgeDrawable(state)
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = badgeState.badgeBackgroundColor }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = badgeState.badgeTextColor
        textAlign = Paint.Align.CENTER
        textSize = badgeState.badgeTextSize
    }
    private var number: Int? = null
    private var anchor: View? = null
    /**
     * Recomputes the bounds each time the anchor is laid out again, so the badge follows changes
     * in the view's size.
     */
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> update() }

    private val drawable = object : Drawable() {
        override fun draw(canvas: Canvas) {
            // Hiding only skips drawing; the bounds are still kept up to date.
            if (!this@BadgeDrawable.isVisible) return
            val box = RectF(bounds)
            val text = number?.toString()
            if (text == null) {
                canvas.drawCircle(box.centerX(), box.centerY(), badgeState.badgeRadius, backgroundPaint)
            } else {
                canvas.drawRoundRect(box, badgeState.badgeRadius, badgeState.badgeRadius, backgroundPaint)
                // Moves the baseline so the text's ascent-to-descent span is centred in the box.
                val baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(text, box.centerX(), baseline, textPaint)
            }
        }

        override fun setAlpha(alpha: Int) {
            backgroundPaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            backgroundPaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    var textSize: Float
        get() = textPaint.textSize
        set(value) {
            textPaint.textSize = value
            update()
        }

    var isVisible: Boolean = true
        set(value) {
            field = value
            update()
        }

    /**
     * The number to show; null shows the dot.
     */
    fun setNumber(number: Int?) {
        this.number = number
        update()
    }

    fun attach(view: View) {
        anchor = view
        view.overlay.add(drawable)
        view.addOnLayoutChangeListener(layoutListener)
        update()
    }

    fun detach(view: View) {
        view.overlay.remove(drawable)
        view.removeOnLayoutChangeListener(layoutListener)
        // The anchor is cleared only when it is this view, so detaching from an older view leaves
        // a later anchor in place.
        if (anchor === view) anchor = null
    }

    private fun update() {
        // Before attach, or after detaching the anchor, changes are only stored; attach applies
        // them through its own call.
        val view = anchor ?: return
        val text = number?.toString()
        val width: Float
        val height: Float
        if (text == null) {
            width = badgeState.badgeRadius * 2
            height = width
        } else {
            val textHeight = textPaint.descent() - textPaint.ascent()
            height = max(badgeState.badgeHeight.toFloat(), textHeight)
            // Example: text 30 px tall and a badgeHeight of 20 give a height of 30, and a label 18
            // px wide then gives a width of max(badgeMinWidth, 33). A dot of radius 8 is 16 x 16.
            width = max(badgeState.badgeMinWidth, textPaint.measureText(text) + height / 2)
        }
        // START and END are resolved against the view's layout direction, so TOP or END sits at
        // the right in a left-to-right layout and at the left in a right-to-left one. Any
        // horizontal value other than LEFT places the badge at the right edge.
        val horizontal = Gravity.getAbsoluteGravity(badgeState.badgeGravity, view.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val centerX = if (horizontal == Gravity.LEFT) badgeState.horizontalOffset.toFloat() else view.width - badgeState.horizontalOffset.toFloat()
        // Only BOTTOM puts the badge at the foot; every other vertical gravity puts it at the top.
        val centerY = if (badgeState.badgeGravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
            view.height - badgeState.verticalOffset.toFloat()
        } else {
            badgeState.verticalOffset.toFloat()
        }
        drawable.setBounds(
            (centerX - width / 2).toInt(), (centerY - height / 2).toInt(),
            (centerX + width / 2).toInt(), (centerY + height / 2).toInt()
        )
        drawable.invalidateSelf()
        view.invalidate()
    }
}
