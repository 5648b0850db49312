/*
 * Draws a translucent veil over a host view group, cuts a rounded hole around a target view, and
 * lays out the components' views around that hole. A Guide keeps at most one MaskView at a time:
 * show adds a new one to the builder's overlay view, and dismiss removes it, so each show inflates
 * the components again. MaskView reads everything from the shared GuideBuilder each time it lays
 * out, draws or takes a touch, so the hole and the components follow the target's current place in
 * the window. Its touch handling decides for each event whether the veil consumes the touch or
 * lets it through.
 */
package com.renvitro.ime.common.view.guide

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A veil over the screen with a hole around the target view and the components placed beside it.
 * Made by [GuideBuilder]; [show] adds it to the overlay view, [dismiss] takes it away.
 */
class Guide internal constructor(private val config: GuideBuilder) {

    private var mask: MaskView? = null

    /**
     * Does nothing without an overlay view or while a mask is already shown, so repeated calls on
     * one guide never stack two veils.
     */
    fun show(): Guide {
        val overlay = config.overlayView ?: return this
        if (mask != null) return this
        val view = MaskView(overlay)
        mask = view
        overlay.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return this
    }

    /**
     * A second call, or one before show, finds no mask and returns. Clearing the field lets a
     * later show build a fresh mask.
     */
    fun dismiss() {
        val view = mask ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        mask = null
    }

    @SuppressLint("ViewConstructor")
    private inner class MaskView(private val overlay: ViewGroup) : FrameLayout(overlay.context) {
        private val veil = Paint().apply { color = config.fullingColor }
        private val eraser = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val hole = RectF()

        init {
            // View groups skip onDraw by default, and without this the veil and the hole would
            // never be painted.
            setWillNotDraw(false)
            // A software layer gives the view its own buffer, so the CLEAR paint in onDraw erases
            // only the veil's pixels and leaves a see-through hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            val inflater = LayoutInflater.from(context)
            // Children are added in the order of config.components, and onLayout relies on this
            // when it pairs getChildAt(index) with the component at the same index.
            config.components.forEach { component ->
                addView(component.getView(inflater, this))
            }
        }

        /** The target's bounds in this view, with the padding added and the margin taken off. */
        private fun targetBounds(): Rect? {
            val target = config.targetView ?: return null
            val targetLocation = IntArray(2).also { target.getLocationInWindow(it) }
            val selfLocation = IntArray(2).also { getLocationInWindow(it) }
            // Subtracting the window positions puts the rect in this view's coordinates. For
            // example, a target at (40, 500) in the window, 200 by 60 in size, with the mask at
            // (0, 0), padding 10 on every side and no margin gives (30, 490, 250, 570).
            val left = targetLocation[0] - selfLocation[0]
            val top = targetLocation[1] - selfLocation[1]
            return Rect(
                left - config.padding.left + config.margin.left,
                top - config.padding.top + config.margin.top,
                left + target.width + config.padding.right - config.margin.right,
                top + target.height + config.padding.bottom - config.margin.bottom
            )
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // Without a target, the components are placed around a zero-size point at this view's
            // centre.
            val target = targetBounds() ?: Rect(width / 2, height / 2, width / 2, height / 2)
            config.components.forEachIndexed { index, component ->
                val child = getChildAt(index) ?: return@forEachIndexed
                val w = child.measuredWidth
                val h = child.measuredHeight
                // The fit sets both axes, and the anchor below then overwrites one of them (or
                // both for ANCHOR_OVER), so the fit only governs the axis along the chosen side.
                // For example, a target (100, 200, 300, 260), an 80 by 40 child, FIT_CENTER and
                // ANCHOR_BOTTOM give x = 200 - 40 = 160 and y = 260, so the child sits at (160,
                // 260, 240, 300).
                var x = when (component.getFitPosition()) {
                    Component.FIT_END -> target.right - w
                    Component.FIT_CENTER -> target.centerX() - w / 2
                    else -> target.left
                }
                var y = when (component.getFitPosition()) {
                    Component.FIT_END -> target.bottom - h
                    Component.FIT_CENTER -> target.centerY() - h / 2
                    else -> target.top
                }
                // An unknown anchor keeps the fit position on both axes, which places the child
                // inside the target's bounds.
                when (component.getAnchor()) {
                    Component.ANCHOR_LEFT -> x = target.left - w
                    Component.ANCHOR_TOP -> y = target.top - h
                    Component.ANCHOR_RIGHT -> x = target.right
                    Component.ANCHOR_BOTTOM -> y = target.bottom
                    Component.ANCHOR_OVER -> {
                        x = target.centerX() - w / 2
                        y = target.centerY() - h / 2
                    }
                }
                x += component.getXOffset()
                y += component.getYOffset()
                // This replaces FrameLayout's own gravity placement, while the measured sizes
                // still come from its onMeasure.
                child.layout(x, y, x + w, y + h)
            }
        }

        override fun onDraw(canvas: Canvas) {
            // The veil covers the whole view first, so without a target no hole is cut and the
            // whole screen stays dimmed.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), veil)
            val target = targetBounds() ?: return
            hole.set(target)
            // Erasing with the configured corner radius turns the hole into a rounded rectangle.
            canvas.drawRoundRect(hole, config.corner.toFloat(), config.corner.toFloat(), eraser)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Touch coordinates are local to this view, which is the same space targetBounds works
            // in.
            val inTarget = targetBounds()?.contains(event.x.toInt(), event.y.toInt()) == true
            // Click ids are looked up in the whole overlay, so the view found there for an id is
            // tested, not just a view inside the components.
            val onClickable = config.components.any { component ->
                component.getClickIds()?.any { id -> overlay.findViewById<View>(id)?.let { isUnder(it, event) } == true } == true
            }
            // This dismisses on the lift whatever the return value below. Android only sends the
            // rest of a gesture to this view if it took the ACTION_DOWN, so a touch let through
            // from its start does not reach this line when the finger lifts.
            if (event.actionMasked == MotionEvent.ACTION_UP && config.autoDismiss) dismiss()
            // Returning false lets the touch reach the screen under the guide.
            return !((inTarget && !config.overlayTarget) || onClickable || config.outsideTouchable)
        }

        /**
         * Moves the touch from this view's coordinates into the given view's coordinates through
         * their window positions. For example, a touch at (50, 80), with this view at (0, 0) and
         * the other view at (30, 60), lands at (20, 20), which is inside if that view is wider and
         * taller than 20.
         */
        private fun isUnder(view: View, event: MotionEvent): Boolean {
            val location = IntArray(2).also { view.getLocationInWindow(it) }
            val selfLocation = IntArray(2).also { getLocationInWindow(it) }
            val x = event.x + selfLocation[0] - location[0]
            val y = event.y + selfLocation[1] - location[1]
            return x >= 0 && y >= 0 && x < view.width && y < view.height
        }
    }
}
