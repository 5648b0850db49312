/*
 * A circular switch that shows a number: setting number above zero checks it, fills the circle in
 * the on color and draws the number in white at the centre, while zero or less leaves an outlined
 * circle in the off color. onSizeChanged derives the circle radius from the padded size and then
 * either installs a round outline with elevation or, when isLollipopOrAbove is false, renders a
 * blurred shadow bitmap for onDraw to paint underneath. The setChecked override only notifies
 * listeners, and animateSwitch draws no transition.
 */
package com.renvitro.ime.inputmethod.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import com.renvitro.ime.inputmethod.utils.TypefaceUtils
import com.renvitro.ime.res.common.R
import com.renvitro.ime.res.common.widget.switcher.Switcher

/**
 * 自定义开关样式, 显示数字的圆形开关
 */
class NumberSwitcher @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0)
    : Switcher(context, attrs, defStyleAttr) {

    private val defStyleRes = R.style.BingoSwitcher

    /**
     * The setter ignores repeated values, and any positive count checks the switch: 3 checks it,
     * while 0 or -1 unchecks it. postInvalidate lets the redraw be requested from a non-UI thread.
     */
    var number = 0
        set(value) {
            if (value != field) {
                field = value
                isChecked = field > 0
                postInvalidate()
            }
        }

    /**
     * Kept only to back the base class's getter and setter; this class's drawing never reads it.
     */
    private var iconProgress = 0f

    override fun getDefStyleRes() = defStyleRes

    override fun getIconProgress(): Float = iconProgress

    override fun setIconProgress(progress: Float) {
        iconProgress = progress
    }

    private var switcherRadius = 0f

    init {
        if (attrs != null) {
            retrieveAttributes(attrs, defStyleAttr)
        }
        // The stroke width also shrinks the radius by half its value in onSizeChanged, so the
        // outline stays inside the view.
        switcherPaint.strokeWidth = context.toPx(1f)

        iconPaint.color = Color.WHITE
        iconPaint.textSize = context.toPx(12f)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        //计算圆形区域的半径
        switcherRadius = (Math.min(w - paddingStart - paddingEnd,
            h - paddingTop - paddingBottom) / 2f) - shadowOffset - switcherPaint.strokeWidth / 2
        if (isLollipopOrAbove()) {
            // A rounded rect 2r wide at the origin with corner radius r is a circle, so the
            // platform shadow from elevation follows the switch's shape.
            outlineProvider = SwitchOutline(switcherRadius.toInt())
            elevation = switchElevation
        } else {
            shadowOffset = switchElevation
        }
        if (!isLollipopOrAbove()) {
            generateShadow()
        }
    }

    /**
     * Draws the switcher circle into an alpha bitmap and blurs it by the
     * elevation to form the shadow; does nothing when the elevation is zero.
     */
    override fun generateShadow() {
        // With no elevation there is nothing to blur, and onDraw skips the bitmap in that case as
        // well.
        if (switchElevation == 0f) {
            return
        }
        if (!isInEditMode) {
            if (shadow == null) {
                shadow = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
            } else {
                shadow!!.eraseColor(Color.TRANSPARENT)
            }
            // The circle is drawn at (r + offset, r + offset / 2), matching the offsets onDraw
            // uses after moving to the centre.
            Canvas(shadow!!).drawCircle(switcherRadius + shadowOffset, switcherRadius + shadowOffset / 2,
                switcherRadius, shadowPaint)
            // The alpha bitmap is copied into an allocation, blurred with a radius equal to the
            // elevation and copied back. ScriptIntrinsicBlur accepts radii only in (0, 25].
            val rs = RenderScript.create(context)
            val blur = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
            val input = Allocation.createFromBitmap(rs, shadow)
            val output = Allocation.createTyped(rs, input.type)
            blur.setRadius(switchElevation)
            blur.setInput(input)
            blur.forEach(output)
            output.copyTo(shadow)
            input.destroy()
            output.destroy()
            blur.destroy()
        }
    }

    override fun onDraw(canvas: Canvas) {
        //draw shadow
        if (!isLollipopOrAbove() && switchElevation > 0f && !isInEditMode) {
            //语法的妥协
            canvas.drawBitmap(shadow!!, 0f, shadowOffset, null)
        }
        val centerX = width / 2.toFloat()
        val centerY = height / 2.toFloat()

        // The translation to the centre puts the circle at (shadowOffset, shadowOffset / 2) from
        // the middle. The restore in finally makes the text below draw in untranslated
        // coordinates.
        val count = canvas.save()
        canvas.translate(centerX, centerY)
        try {
            if (isChecked) {
                setCurrentColor(onColor)
                switcherPaint.style = Paint.Style.FILL_AND_STROKE
                canvas.drawCircle(shadowOffset, shadowOffset / 2, switcherRadius, switcherPaint)
            } else {
                setCurrentColor(offColor)
                switcherPaint.style = Paint.Style.STROKE
                canvas.drawCircle(shadowOffset, shadowOffset / 2, switcherRadius, switcherPaint)
            }
        } finally {
            canvas.restoreToCount(count)
        }
        // The text is centred by width, and its baseline sits half a reference character height
        // below the middle. For a 40-pixel view with text 14 wide and 8 high, x = 13 and the
        // baseline is at 24.
        if (isChecked) {
            val numberText = number.toString()
            val marginLeft = iconPaint.measureText(numberText)
            val marginBottom = TypefaceUtils.getReferenceCharHeight(iconPaint)
            canvas.drawText(numberText, (measuredWidth - marginLeft) / 2, (measuredHeight + marginBottom) / 2,
                iconPaint)
        }
    }

    private class SwitchOutline(private val size: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline covers the circle's bounding square, and its corner radius equals half
            // the side.
            outline.setRoundRect(0, 0, 2 * size, 2 * size, size.toFloat())
        }
    }

    private var numberChangeListener: ((Int, Boolean) -> Unit)? = null

    /**
     * The listener receives the current number together with the new checked state.
     */
    fun setOnCheckedChangeListener(listener: ((Int, Boolean) -> Unit)?) {
        numberChangeListener = listener
    }

    /**
     * Listeners fire only on a real change, the base listener before the number listener. The
     * override assigns no state itself.
     */
    override fun setChecked(isChecked: Boolean, withAnimation: Boolean) {
        if (this.isChecked != isChecked) {
            listener?.invoke(isChecked)
            numberChangeListener?.invoke(number, isChecked)
        }
    }

    /**
     * Only the paint color is reset, and no redraw is requested here.
     */
    override fun forceUncheck() {
        setCurrentColor(offColor)
    }

    override fun animateSwitch() {
    }
}
