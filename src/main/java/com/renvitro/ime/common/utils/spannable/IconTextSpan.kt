/*
 * ReplacementSpan that reserves room for a badge and draws it. getSize measures the label with a
 * private paint set to 80% of the line paint's size. draw sets that paint again, fills a rounded
 * rectangle centred on the line's text and draws the label centred inside it. The shared badge
 * paint has its size and colour reset on every call.
 */
package com.renvitro.ime.common.utils.spannable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * A small badge in a line of text: [text] at 80% of the line's size on a rounded background
 * ([bkgWidth] wider and [bkgHeight] taller than the text, corners of [bkgRadius]), [margin] after
 * the preceding text and [padding] before the following one.
 */
class IconTextSpan(
    private val context: Context,
    private val text: String,
    @ColorInt private val bkgColor: Int,
    @ColorInt private val textColor: Int,
    private val padding: Float,
    private val margin: Float,
    private val bkgRadius: Float,
    private val bkgWidth: Float,
    private val bkgHeight: Float,
) : ReplacementSpan() {

    /**
     * Takes padding and margin as whole pixels and converts them to floats.
     */
    constructor(
        context: Context, text: String, @ColorInt bkgColor: Int, @ColorInt textColor: Int,
        padding: Int, margin: Int, bkgRadius: Float, bkgWidth: Float, bkgHeight: Float,
    ) : this(context, text, bkgColor, textColor, padding.toFloat(), margin.toFloat(), bkgRadius, bkgWidth, bkgHeight)

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun badgeTextSize(paint: Paint) = paint.textSize * 0.8f

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        badgePaint.textSize = badgeTextSize(paint)
        // Example: margin 4, a label 30 px wide, bkgWidth 12 and padding 6 reserve 52 px.
        return (margin + badgePaint.measureText(this.text) + bkgWidth + padding).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        badgePaint.textSize = badgeTextSize(paint)
        val textWidth = badgePaint.measureText(this.text)
        val textHeight = badgePaint.descent() - badgePaint.ascent()
        // The text centre of the line, measured from its baseline y.
        val lineCenter = y + (paint.descent() + paint.ascent()) / 2
        val rect = RectF(
            x + margin, lineCenter - (textHeight + bkgHeight) / 2,
            x + margin + textWidth + bkgWidth, lineCenter + (textHeight + bkgHeight) / 2
        )
        badgePaint.color = bkgColor
        canvas.drawRoundRect(rect, bkgRadius, bkgRadius, badgePaint)
        badgePaint.color = textColor
        // The label starts bkgWidth / 2 in from the box's left edge, which centres it sideways.
        // Its baseline is placed so that the label's ascent-to-descent span is centred on the
        // line.
        canvas.drawText(this.text, rect.left + bkgWidth / 2, lineCenter - (badgePaint.descent() + badgePaint.ascent()) / 2, badgePaint)
    }
}
