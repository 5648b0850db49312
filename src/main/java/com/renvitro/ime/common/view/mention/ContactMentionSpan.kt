/*
 * Replaces a mention's text with a chip it draws itself. getSize measures the text and stores the
 * width, and draw then fills a rounded rectangle of that width behind the text. The stored width
 * links the two calls, so draw relies on getSize having run first. Colors are chosen as in the
 * multi-line span.
 */
package com.renvitro.ime.common.view.mention

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.getDp
import kotlin.math.roundToInt

/**
 * 联系人背景
 */
class ContactMentionSpan(
    val context: Context,
    val isMe: Boolean,
    val isShowFormatColor: Boolean = true,
    val radius: Int = getDp(30),
    val disableTextColor: Int = context.getColor(R.color.text_color_dark_gray)
) : ReplacementSpan() {

    /**
     * Set by getSize and read by draw; it stays 0 until the span is measured.
     */
    private var width = 0
    private val bgColor = if (isShowFormatColor) {
        if (isMe) context.getColor(R.color.text_color_blue)
        else context.getColor(R.color.transparent)
    } else context.getColor(R.color.transparent)
    private val textColor = if (isShowFormatColor) {
        if (isMe) context.getColor(R.color.white)
        else context.getColor(R.color.text_color_blue)
    } else disableTextColor

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        paintFontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        // Only the formatted own-user chip is padded: if getDp(10) is 30, text measuring 50.4
        // gives 80.4, rounded to 80.
        width = if (isMe && isShowFormatColor)
            (paint.measureText(
                text,
                start,
                end
            ) + getDp(10)).roundToInt() else paint.measureText(text, start, end)
                .roundToInt()
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.isAntiAlias = true
        paint.color = bgColor
        // The padded chip's background stops 2dp short of the measured width, leaving a gap before
        // the next character; its height runs from ascent to descent around baseline y.
        val mRect = if (isMe && isShowFormatColor)
            RectF(
                x,
                y + paint.ascent(),
                x + width - getDp(2),
                y + paint.descent()
            ) else RectF(x, y + paint.ascent(), x + width, y + paint.descent())
        canvas.drawRoundRect(mRect, radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        // The 4dp shift centers the text, since the 10dp padding minus the trimmed 2dp leaves 4dp
        // per side.
        if (isMe && isShowFormatColor) canvas.drawText(
            text,
            start,
            end,
            x + getDp(4),
            y.toFloat(),
            paint
        )
        else
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
