package com.renvitro.ime.inputmethod.utils

import android.graphics.Paint
import android.graphics.Rect

/**
 * Text measures the keyboard draws with.
 */
object TypefaceUtils {
    private const val REFERENCE_CHAR = "M"

    /**
     * The height of a capital letter in the paint's current typeface and size, used to centre a
     * label on its baseline whatever characters the label holds.
     */
    fun getReferenceCharHeight(paint: Paint): Float {
        val bounds = Rect()
        paint.getTextBounds(REFERENCE_CHAR, 0, REFERENCE_CHAR.length, bounds)
        return bounds.height().toFloat()
    }
}
