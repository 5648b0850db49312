/*
 * Draws a translucent dark layer over its whole area, leaving a rounded hole around the combined
 * bounds of one or more target views, and can place a decorator drawable relative to that hole.
 * setTargetView must run first to fill the hole fields. It waits until layout is done, turns
 * window coordinates into this view's coordinates, then runs the callback and redraws. While
 * interceptTouchEvent is false, touches inside the hole are not consumed here. Touches outside it
 * are always taken. setDecoratorImage only stores values, which show on the next draw.
 */
package com.renvitro.ime.inputmethod.view.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import com.renvitro.ime.base.extensions.drawable

class MaskView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val path: Path = Path()
    /**
     * Alpha 102 of 255 gives black at about 40% opacity.
     */
    private val maskColor: Int = Color.argb(102, 0, 0, 0)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val holeRect: Rect = Rect()

    /**
     * Reused buffers for getLocationInWindow, so no arrays are allocated on each call.
     */
    private val selfLocation = IntArray(2)
    private val targetViewLocation = IntArray(2)

    private var radius: Float = 0f
    private var interceptTouchEvent: Boolean = false
    private var decoratorImageRes: Int = 0
    private var decoratorOffsetX: Int = 0
    private var decoratorOffsetY: Int = 0
    private var decoratorGravity: Int = 0

    /**
     * The hole edges in this view's own coordinates, padding included; only setTargetView writes
     * them.
     */
    var holeLeft: Int = 0
        private set
    var holeTop: Int = 0
        private set
    var holeRight: Int = 0
        private set
    var holeBottom: Int = 0
        private set

    fun setTargetView(
        views: List<View>,
        paddingRect: Rect,
        radius: Int,
        interceptTouchEvent: Boolean,
        callback: () -> Unit
    ) {
        getLocationInWindow(selfLocation)
        // views must not be empty, because first() throws on an empty list.
        views.first().getLocationInWindow(targetViewLocation)
        // Not laid out yet: retry once the view has been positioned
        if (!isLaidOut || !views.first().isLaidOut) {
            // Reposts itself on every pass until both views are laid out, so the callback runs
            // once, only after a successful layout.
            post {
                setTargetView(views, paddingRect, radius, interceptTouchEvent, callback)
            }
            return
        }

        // Minimums start at Int.MAX_VALUE and maximums at 0, so the first view sets them and later
        // views only widen the box.
        var l = Int.MAX_VALUE
        var t = Int.MAX_VALUE
        var r = 0
        var b = 0

        for (view in views) {
            view.getLocationInWindow(targetViewLocation)
            // For example, a target at window (100, 500) and this mask at (0, 200) give left 100
            // and top 300.
            val left = targetViewLocation[0] - selfLocation[0]
            val top = targetViewLocation[1] - selfLocation[1]
            if (left < l) {
                l = left
            }
            if (top < t) {
                t = top
            }
            if (left + view.width > r) {
                r = left + view.width
            }
            if (top + view.height > b) {
                b = top + view.height
            }
        }

        // Padding pushes each edge outward: left 100 with padding 8 gives holeLeft 92, and a right
        // edge of 180 gives holeRight 188.
        holeLeft = l - paddingRect.left
        holeRight = r + paddingRect.right
        holeTop = t - paddingRect.top
        holeBottom = b + paddingRect.bottom
        holeRect.set(holeLeft, holeTop, holeRight, holeBottom)
        this.radius = radius.toFloat()
        this.interceptTouchEvent = interceptTouchEvent

        // Runs after the hole fields are set, so the callback can already read holeLeft through
        // holeBottom.
        callback()
        invalidate()
    }

    fun setDecoratorImage(imageRes: Int, offsetX: Int, offsetY: Int, gravity: Int) {
        this.decoratorImageRes = imageRes
        this.decoratorOffsetX = offsetX
        this.decoratorOffsetY = offsetY
        this.decoratorGravity = gravity
    }

    /**
     * Returns true to consume the touch, and runs onTouchEvent, when interception is on or the
     * point lies outside the hole. Inside the hole it returns false, so the event is left for
     * views beneath. event.x and event.y are relative to this view, like the hole.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val cannotConsumeTouchEvent = interceptTouchEvent ||
                !holeRect.contains(event.x.toInt(), event.y.toInt())
        if (cannotConsumeTouchEvent) {
            onTouchEvent(event)
        }
        return cannotConsumeTouchEvent
    }

    override fun onDraw(canvas: Canvas) {
        drawMask(canvas)
        drawDecoratorImage(canvas)
    }

    /**
     * The outer rect is counter-clockwise and the hole clockwise. Under the path's default winding
     * fill, the overlap sums to zero, so the hole stays unpainted.
     */
    private fun drawMask(canvas: Canvas) {
        path.reset()
        path.addRect(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            Path.Direction.CCW
        )

        path.addRoundRect(
            holeLeft.toFloat(), holeTop.toFloat(),
            holeRight.toFloat(), holeBottom.toFloat(),
            radius, radius, Path.Direction.CW
        )

        paint.color = maskColor
        canvas.drawPath(path, paint)
    }

    /**
     * Nothing is drawn while the image is 0. The drawable is drawn at its intrinsic size from the
     * translated origin. For TOP|START with hole (92, 292) and offsets (10, 20), its top-left
     * lands at (102, 312). BOTTOM and END subtract the offsets instead. Plain LEFT or RIGHT lack
     * the relative flag, so they match neither START nor END, and that axis stays at 0.
     */
    private fun drawDecoratorImage(canvas: Canvas) {
        if (decoratorImageRes != 0) {
            val drawable = context.drawable(decoratorImageRes)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            when {
                decoratorGravity and Gravity.TOP == Gravity.TOP -> canvas.translate(
                    0f,
                    holeTop.toFloat() + decoratorOffsetY
                )
                decoratorGravity and Gravity.BOTTOM == Gravity.BOTTOM -> canvas.translate(
                    0f,
                    holeBottom.toFloat() - decoratorOffsetY
                )
            }
            when {
                decoratorGravity and Gravity.START == Gravity.START -> canvas.translate(
                    holeLeft.toFloat() + decoratorOffsetX,
                    0f
                )
                decoratorGravity and Gravity.END == Gravity.END -> canvas.translate(
                    holeRight.toFloat() - decoratorOffsetX,
                    0f
                )
            }
            drawable.draw(canvas)
        }
    }

}
