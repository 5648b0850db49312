// Stand-in for com.lzf.easyfloat.EasyFloat: a draggable floating window over other apps, made from a layout.
package com.lzf.easyfloat

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import kotlin.math.abs

/**
 * In this stub every window is added straight to WindowManager as an application overlay, or a
 * phone window before Android O, with no overlay-permission request, unlike EasyFloat, which asks
 * for the permission first; a refusal such as BadTokenException reaches createResult as false with
 * its message. Windows are kept by tag in one map, so a second show with a tag already present,
 * null included, fails at once, and dismiss removes the map entry before the exit animation runs.
 */
object EasyFloat {
    private val windows = mutableMapOf<String?, FloatWindow>()

    @JvmStatic
    fun with(context: Context) = Builder(context)

    /** Removes the window shown with this tag, after its exit animation. */
    @JvmStatic
    fun dismiss(tag: String?) {
        windows.remove(tag)?.dismiss()
    }

    /** What the caller hears about its window. */
    class Callbacks {
        internal var createResult: (Boolean, String?, View?) -> Unit = { _, _, _ -> }
        internal var drag: (View, MotionEvent) -> Unit = { _, _ -> }
        internal var dragEnd: (View) -> Unit = {}

        /** Whether the window was added, why not, and its view. */
        fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
            createResult = action
        }

        fun drag(action: (view: View, event: MotionEvent) -> Unit) {
            drag = action
        }

        fun dragEnd(action: (view: View) -> Unit) {
            dragEnd = action
        }
    }

    class Builder internal constructor(private val context: Context) {
        private var layoutId = 0
        private var showPattern = ShowPattern.ALL_TIME
        private var sidePattern: SidePattern? = null
        private var tag: String? = null
        private var dragEnable = true
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0
        private var layoutChangedGravity = Gravity.START
        private var animator: DefaultAnimator? = null
        private val callbacks = Callbacks()

        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun setTag(tag: String?) = apply { this.tag = tag }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        /** Where the window first appears: gravity on the screen, moved by offsetX and offsetY. */
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        /** Which edge stays put when the window's content changes size. */
        fun setLayoutChangedGravity(gravity: Int) = apply { layoutChangedGravity = gravity }

        fun setAnimator(animator: DefaultAnimator?) = apply { this.animator = animator }

        fun registerCallback(builder: Callbacks.() -> Unit) = apply { callbacks.builder() }

        fun show() {
            if (windows.containsKey(tag)) {
                callbacks.createResult(false, "a float window with tag $tag is already shown", null)
                return
            }
            val window = FloatWindow(
                context, layoutId, sidePattern, dragEnable, gravity, offsetX, offsetY,
                layoutChangedGravity, animator, callbacks,
            )
            try {
                window.show()
                windows[tag] = window
                callbacks.createResult(true, null, window.content)
            } catch (e: RuntimeException) {
                callbacks.createResult(false, e.message, null)
            }
        }
    }

    @SuppressLint("ViewConstructor")
    private class FloatWindow(
        context: Context,
        layoutId: Int,
        private val sidePattern: SidePattern?,
        private val dragEnable: Boolean,
        private val gravity: Int,
        private val offsetX: Int,
        private val offsetY: Int,
        private val layoutChangedGravity: Int,
        private val animator: DefaultAnimator?,
        private val callbacks: Callbacks,
    ) : FrameLayout(context) {
        private val windowManager: WindowManager =
            checkNotNull(context.getSystemService(WindowManager::class.java))
        val content: View = LayoutInflater.from(context).inflate(layoutId, this, false).also { addView(it) }
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT,
        ).apply { gravity = Gravity.TOP or Gravity.START }
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var dragging = false

        private val screenWidth get() = resources.displayMetrics.widthPixels
        private val screenHeight get() = resources.displayMetrics.heightPixels

        fun show() {
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            params.x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.END, Gravity.RIGHT -> screenWidth - measuredWidth - offsetX
                Gravity.CENTER_HORIZONTAL -> (screenWidth - measuredWidth) / 2 + offsetX
                else -> offsetX
            }
            params.y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> screenHeight - measuredHeight - offsetY
                Gravity.CENTER_VERTICAL -> (screenHeight - measuredHeight) / 2 + offsetY
                else -> offsetY
            }
            windowManager.addView(this, params)
            animator?.let { post { it.enter(content, onRight()) } }
        }

        fun dismiss() {
            val remove = { if (isAttachedToWindow) windowManager.removeView(this) }
            animator?.exit(content, onRight(), remove) ?: remove()
        }

        private fun onRight() = params.x + width / 2 > screenWidth / 2

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            val end = layoutChangedGravity and Gravity.HORIZONTAL_GRAVITY_MASK
            if (oldw > 0 && w != oldw && (end == Gravity.END || end == Gravity.RIGHT) && isAttachedToWindow) {
                params.x += oldw - w
                windowManager.updateViewLayout(this, params)
            }
        }

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            if (!dragEnable) return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = params.x
                    startY = params.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> dragging = dragging ||
                    abs(event.rawX - downX) > touchSlop || abs(event.rawY - downY) > touchSlop
            }
            return dragging
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!dragEnable) return super.onTouchEvent(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> onInterceptTouchEvent(event)
                MotionEvent.ACTION_MOVE -> {
                    params.x = startX + (event.rawX - downX).toInt()
                    params.y = (startY + (event.rawY - downY).toInt()).coerceIn(0, (screenHeight - height).coerceAtLeast(0))
                    windowManager.updateViewLayout(this, params)
                    callbacks.drag(content, event)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    callbacks.dragEnd(content)
                    if (sidePattern == SidePattern.RESULT_HORIZONTAL) settle()
                }
            }
            return true
        }

        /** Moves the window to the nearer side edge. */
        private fun settle() {
            val target = if (onRight()) screenWidth - width else 0
            ValueAnimator.ofInt(params.x, target).apply {
                duration = 200
                addUpdateListener {
                    if (isAttachedToWindow) {
                        params.x = it.animatedValue as Int
                        windowManager.updateViewLayout(this@FloatWindow, params)
                    }
                }
            }.start()
        }
    }
}
