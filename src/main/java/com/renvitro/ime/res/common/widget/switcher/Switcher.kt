/*
 * Base for switch views drawn in code: a click calls setChecked with the opposite state, which
 * either animates the subclass's progress toward 1 (on) or 0 (off) over 200 ms or sets it at once,
 * and then tells the listener. Subclasses supply the default style and store the progress.
 * retrieveAttributes, which a subclass calls from its own init, reads the colours. setCurrentColor
 * keeps switcherPaint's colour in step with currentColor.
 */
package com.renvitro.ime.res.common.widget.switcher

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import com.renvitro.ime.res.common.R

/**
 * A checkable switch drawn in code: a tap flips it, and the listener hears each change. The
 * subclasses draw it; [getIconProgress] (0 off, 1 on) drives the animation between the states.
 * Colours come from the Switcher attributes (switcher_on_color, switcher_off_color,
 * switcher_icon_color, switcher_elevation).
 */
abstract class Switcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @ColorInt protected var onColor: Int = Color.parseColor("#2D7CF6")
    @ColorInt protected var offColor: Int = Color.parseColor("#C8CBD2")
    @ColorInt protected var iconColor: Int = Color.WHITE
    @ColorInt protected var currentColor: Int = offColor
        private set
    protected var switchElevation = 0f
    protected var shadowOffset = 0f
    protected var shadow: Bitmap? = null
    protected val switcherPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; alpha = 51 }
    protected var listener: ((Boolean) -> Unit)? = null
    /**
     * Kept so that a new switch can cancel it first; otherwise two animators could write the
     * progress in turn.
     */
    private var animator: ValueAnimator? = null

    /**
     * Assigning this directly skips both the redraw and the listener; setChecked does all three.
     */
    var isChecked = false

    init {
        isClickable = true
        setOnClickListener { setChecked(!isChecked) }
    }

    abstract fun getDefStyleRes(): Int

    abstract fun getIconProgress(): Float

    abstract fun setIconProgress(progress: Float)

    protected abstract fun generateShadow()

    /**
     * Each read falls back to the field's current value, so the code defaults hold for attributes
     * set nowhere, including in the subclass's default style from getDefStyleRes.
     */
    protected fun retrieveAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Switcher, defStyleAttr, getDefStyleRes())
        onColor = typedArray.getColor(R.styleable.Switcher_switcher_on_color, onColor)
        offColor = typedArray.getColor(R.styleable.Switcher_switcher_off_color, offColor)
        iconColor = typedArray.getColor(R.styleable.Switcher_switcher_icon_color, iconColor)
        switchElevation = typedArray.getDimension(R.styleable.Switcher_switcher_elevation, switchElevation)
        typedArray.recycle()
        setCurrentColor(if (isChecked) onColor else offColor)
    }

    protected fun setCurrentColor(@ColorInt color: Int) {
        currentColor = color
        switcherPaint.color = color
    }

    /**
     * Changes the state; the listener hears it only when it differs from the current one.
     */
    open fun setChecked(isChecked: Boolean, withAnimation: Boolean = true) {
        // A repeat returns here, so setChecked(true) on a checked view neither redraws nor
        // reports.
        if (this.isChecked == isChecked) return
        this.isChecked = isChecked
        // Animates only when asked and attached; otherwise forceUncheck jumps straight to the end
        // state.
        if (withAnimation && isAttachedToWindow) animateSwitch() else forceUncheck()
        listener?.invoke(isChecked)
    }

    fun setCheckedWithoutListener(isChecked: Boolean) {
        // Detaches the listener for one call and restores it afterwards; passing false makes the
        // drawing jump without animation.
        val saved = listener
        listener = null
        setChecked(isChecked, false)
        listener = saved
    }

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }

    fun clearCheckedChangeListener() {
        listener = null
    }

    /**
     * Moves the drawing to the current state at once.
     */
    protected open fun forceUncheck() {
        animator?.cancel()
        setIconProgress(if (isChecked) 1f else 0f)
        setCurrentColor(if (isChecked) onColor else offColor)
        invalidate()
    }

    protected open fun animateSwitch() {
        animator?.cancel()
        // Starts from the current progress: at 0.4, switching off animates 0.4 to 0 rather than
        // restarting at 1.
        animator = ValueAnimator.ofFloat(getIconProgress(), if (isChecked) 1f else 0f).apply {
            duration = 200
            addUpdateListener {
                setIconProgress(it.animatedValue as Float)
                // The target colour is set on every frame, so the track colour changes on the
                // first frame while the thumb is still moving.
                setCurrentColor(if (isChecked) onColor else offColor)
                invalidate()
            }
            start()
        }
    }

    protected fun isLollipopOrAbove() = true

    protected fun Context.toPx(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
