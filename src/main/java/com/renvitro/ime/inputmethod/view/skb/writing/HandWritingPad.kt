package com.renvitro.ime.inputmethod.view.skb.writing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.renvitro.ime.inputmethod.skb.SkbPool

/**
 * The pad one writes characters on with a finger. It keeps every touched point (the last point of
 * a stroke marked ended) for the recogniser and draws the strokes. The listener hears a stroke
 * start (onStart), end (onFinished) and the pad being cleared (onClear).
 */
class HandWritingPad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    class Point(val x: Float, val y: Float, var ended: Boolean = false)

    interface OnHandWritingListener {
        fun onClear()
        fun onStart()
        fun onFinished()
    }

    val points = ArrayList<Point>()
    private val path = Path()
    private var listener: OnHandWritingListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 6 * resources.displayMetrics.density
        color = SkbPool.currentPalette.primaryColor
    }

    fun setOnSignedListener(listener: OnHandWritingListener?) {
        this.listener = listener
    }

    private var writing = false

    fun isEmpty(): Boolean = points.isEmpty()

    /** No stroke is under way. */
    fun isIdle(): Boolean = !writing

    /** Wipes the pad; false when there was nothing on it. */
    fun clearView(): Boolean {
        if (points.isEmpty()) return false
        points.clear()
        path.reset()
        invalidate()
        listener?.onClear()
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                writing = true
                listener?.onStart()
                path.moveTo(x, y)
                points.add(Point(x, y))
            }
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(x, y)
                points.add(Point(x, y))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                path.lineTo(x, y)
                points.add(Point(x, y, ended = true))
                writing = false
                listener?.onFinished()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }
}
