package com.renvitro.ime.inputmethod.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * A round button floating over the keyboard's panels (the "back to keyboard" button) that the user
 * can drag out of the way inside its parent. A touch that moves less than the touch slop is a
 * click. Its word (its description) is drawn over its middle, so it moves with it.
 */
class DragFloatActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false
    private val wordPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9f, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        contentDescription?.let { canvas.drawText(it, 0, it.length, width / 2f, (height - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                startX = x
                startY = y
                dragging = false
                isPressed = true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    dragging = true
                    isPressed = false
                }
                if (dragging) {
                    // The button stays whole inside its parent.
                    val parent = parent as? View
                    val maxX = ((parent?.width ?: 0) - width).toFloat().coerceAtLeast(0f)
                    val maxY = ((parent?.height ?: 0) - height).toFloat().coerceAtLeast(0f)
                    x = (startX + dx).coerceIn(0f, maxX)
                    y = (startY + dy).coerceIn(0f, maxY)
                }
            }
            MotionEvent.ACTION_UP -> {
                isPressed = false
                if (!dragging) performClick()
            }
            MotionEvent.ACTION_CANCEL -> isPressed = false
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
