/*
 * ImageSpan that enlarges the line's font metrics in getSize so the image plus its vertical
 * margins fits centred on the text. draw then places the drawable at the text's centre, shifted by
 * half the margin difference and by the padding. Both methods take the image's size from the
 * drawable's current bounds.
 */
package com.renvitro.ime.common.utils.spannable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An image in a line of text, centred on the text's height rather than sitting on its baseline.
 * The vertical margin adds room above and below it; the vertical padding moves it down (top) or
 * up (bottom) within the line.
 */
class CenterImageSpan(context: Context, @DrawableRes resourceId: Int) : ImageSpan(context, resourceId) {

    private var marginTop = 0
    private var marginBottom = 0
    private var paddingTop = 0
    private var paddingBottom = 0

    fun setMarginVertical(top: Int, bottom: Int): CenterImageSpan = apply {
        marginTop = top
        marginBottom = bottom
    }

    fun setPaddingVertical(top: Int, bottom: Int): CenterImageSpan = apply {
        paddingTop = top
        paddingBottom = bottom
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val textMetrics = paint.fontMetricsInt
            val textHeight = textMetrics.descent - textMetrics.ascent
            val imageHeight = bounds.height() + marginTop + marginBottom
            val center = textMetrics.ascent + textHeight / 2
            // Example: ascent -20 and descent 5 put the text centre at -8. A 40 px image with no
            // margins needs -28 to 12, so both metrics grow, while a 10 px image leaves them
            // unchanged.
            fm.ascent = minOf(textMetrics.ascent, center - imageHeight / 2)
            fm.descent = maxOf(textMetrics.descent, center + imageHeight / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The reported width is the drawable's right edge, which equals its width when its bounds
        // start at 0.
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val image = drawable
        val textMetrics = paint.fontMetricsInt
        // The middle between ascent and descent, measured from the baseline y of the surrounding
        // text.
        val textCenter = y + (textMetrics.descent + textMetrics.ascent) / 2
        // Example: margins of 10 and 0 move the image down 5 px, into the middle of the room they
        // added.
        val shift = (marginTop - marginBottom) / 2 + paddingTop - paddingBottom
        canvas.save()
        canvas.translate(x, (textCenter - image.bounds.height() / 2 + shift).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
