/*
 * Limits text to two lines by cutting out its middle. If the first measure gives more than two
 * lines, the text is replaced with a middle-ellipsized version and measured again. The draw step
 * then aligns the text by its line count.
 */
package com.renvitro.ime.res.common.widget

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class DepartmentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val maxLines = 2 // 最大行数为2
    private val ellipsis = "..." // 省略号样式

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = this.layout ?: return
        // The second measure below is needed so the view's size matches the shortened text set
        // here.
        if (layout.lineCount > maxLines) {
            val ellipsisText = getEllipsizedText(text.toString(), (measuredWidth - compoundPaddingLeft - compoundPaddingRight).toFloat())
            setText(ellipsisText)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Binary search for the longest middle-ellipsized text that fits in maxLines
    private fun getEllipsizedText(text: String, availableWidth: Float): String {
        val paint = paint
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth.toInt())
            .setMaxLines(maxLines)
            .build()
        if (layout.lineCount <= maxLines) return text

        // Search range for how many original characters to keep, half from each end. For example,
        // with a length of 10 and a mid of 5, "abcdefghij" becomes "ab...ij".
        var start = 0
        var end = text.length
        while (start <= end) {
            val mid = (start + end) / 2
            val beforeHalf = text.substring(0, mid / 2)
            val afterHalf = text.substring(text.length - mid / 2)
            val ellipsizedText = "$beforeHalf$ellipsis$afterHalf"

            val newLayout = StaticLayout.Builder.obtain(ellipsizedText, 0, ellipsizedText.length, paint, availableWidth.toInt())
                .setMaxLines(maxLines)
                .build()

            // Too many lines means too many kept characters, so the range shrinks; otherwise it
            // grows. When the loop ends, end is the largest count that fitted.
            if (newLayout.lineCount > maxLines) {
                end = mid - 1
            } else {
                start = mid + 1
            }
        }

        // If no count fitted, end is -1 and -1 / 2 is 0 in Kotlin. The result is then just the
        // ellipsis.
        val beforeHalf = text.substring(0, end / 2)
        val afterHalf = text.substring(text.length - end / 2)
        return "$beforeHalf$ellipsis$afterHalf"
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Gravity changes only after this draw: single-line text aligns to the end, longer text to
        // the start.
        gravity = if (layout.lineCount == 1) Gravity.END else Gravity.START
    }
}
