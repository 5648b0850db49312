// Stand-in for com.github.panpf.sketch.zoom.SketchZoomImageView: an ImageView (loaded through the served sketch) that zooms by pinch and double tap and pans when zoomed.
package com.github.panpf.sketch.zoom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/** The image starts fitted and centred; it zooms from 1x up to MAX_SCALE. */
open class SketchZoomImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * The whole drawable is drawn through one matrix, with none of the subsampling of large images
     * that the library's zoomer does.
     */
    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val bounds = RectF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (zoom() * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            zoomMatrix.postScale(target / zoom(), target / zoom(), detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    /**
     * No fling is handled, so a pan stops as soon as the finger lifts, whereas the library's
     * zoomer lets the image keep moving after a fling.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent) = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val target = if (zoom() > 1.01f) 1f else DOUBLE_TAP_SCALE
            zoomMatrix.postScale(target / zoom(), target / zoom(), e.x, e.y)
            apply()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            apply()
            return true
        }
    })

    init {
        super.setScaleType(ScaleType.MATRIX)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        reset()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        reset()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        reset()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed in, a pager or list around the view must not take the drag.
        parent?.requestDisallowInterceptTouchEvent(zoom() > 1.01f || event.pointerCount > 1)
        return true
    }

    /** Fits the drawable into the view, centred, at 1x. */
    private fun reset() {
        // ImageView's constructor sets an android:src drawable before these fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (zoomMatrix == null) return
        val d = drawable
        zoomMatrix.reset()
        baseMatrix.reset()
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0 && width > 0 && height > 0) {
            baseMatrix.setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER,
            )
        }
        apply()
    }

    private fun zoom(): Float {
        val values = FloatArray(9)
        zoomMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /** Keeps the image over the view: centred on an axis where it is smaller, edge to edge where larger. */
    private fun apply() {
        val d = drawable
        if (d != null) {
            drawMatrix.set(baseMatrix)
            drawMatrix.postConcat(zoomMatrix)
            bounds.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            drawMatrix.mapRect(bounds)
            val dx = correction(bounds.left, bounds.right, width.toFloat())
            val dy = correction(bounds.top, bounds.bottom, height.toFloat())
            zoomMatrix.postTranslate(dx, dy)
            drawMatrix.postTranslate(dx, dy)
        } else {
            drawMatrix.reset()
        }
        imageMatrix = drawMatrix
    }

    private fun correction(start: Float, end: Float, size: Float): Float = when {
        end - start <= size -> (size - (end - start)) / 2 - start
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }

    private companion object {
        /**
         * Both scales are fixed here, whereas the library's zoomer works its scales out from the
         * image and view sizes, and double tap steps through them.
         */
        const val MAX_SCALE = 4f
        const val DOUBLE_TAP_SCALE = 2.5f
    }
}
