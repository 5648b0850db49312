// Stand-in for com.noober.background.drawable.DrawableCreator: builds a rounded, stroked, pressable GradientDrawable.
package com.noober.background.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableCreator {

    /**
     * This Builder keeps only solid, pressed, corner and stroke settings; the library's Builder
     * also offers gradients, shapes, ripples and other states.
     */
    class Builder {
        private var solidColor: Int? = null
        private var pressedSolidColor: Int? = null
        private var radius = 0f
        private var radii: FloatArray? = null
        private var strokeColor: Int? = null
        private var strokeWidth = 0

        fun setSolidColor(color: Int) = apply { solidColor = color }

        /** One colour while pressed, the other otherwise. */
        fun setPressedSolidColor(pressedColor: Int, unpressedColor: Int) = apply {
            pressedSolidColor = pressedColor
            solidColor = unpressedColor
        }

        fun setCornersRadius(radius: Number) = apply {
            this.radius = radius.toFloat()
            radii = null
        }

        /** Order as the callers use it: the first tab rounds its top-left, the last its top-right. */
        fun setCornersRadius(bottomLeft: Number, bottomRight: Number, topLeft: Number, topRight: Number) = apply {
            val tl = topLeft.toFloat()
            val tr = topRight.toFloat()
            val br = bottomRight.toFloat()
            val bl = bottomLeft.toFloat()
            radii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        }

        fun setStrokeColor(color: Int) = apply { strokeColor = color }

        fun setStrokeWidth(width: Number) = apply { strokeWidth = width.toInt() }

        fun build(): Drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            val radii = radii
            if (radii != null) cornerRadii = radii else cornerRadius = radius
            val solid = solidColor
            val pressed = pressedSolidColor
            if (pressed != null) {
                color = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                    intArrayOf(pressed, solid ?: 0)
                )
            } else if (solid != null) {
                setColor(solid)
            }
            strokeColor?.let { setStroke(strokeWidth, it) }
        }
    }
}
