/*
 * TextView that, once its width is known, cuts a SpannedString that would wrap onto more than one
 * line so it starts at keyIndex, and puts "..." in front of it. Text set before the first measure
 * is shown as it is and kept in pendingText, then set again from onMeasure so the cut can run with
 * a real width. keyIndex must be set before setText. Text that is not a SpannedString, or a
 * keyIndex of 0, is shown unchanged.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SearchSpannedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds text set before the view had a width; it is cleared once reapplied.
     */
    private var pendingText: CharSequence? = null
    /**
     * Offset where the kept text begins; it must lie within the text length or subSequence throws.
     */
    var keyIndex = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // By this point measuredWidth is set, so setText takes the cutting branch; clearing the
        // field stops the same text being applied again on later measures.
        pendingText?.let {
            setText(it)
            pendingText = null
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (this.measuredWidth == 0) {//由于view未测量过 无法获取到view宽度
            // The text is shown uncut for now and kept so onMeasure can apply it again.
            pendingText = text
            super.setText(text, type)
        } else {
            var pendingSpannableStringBuilder: SpannableStringBuilder? = null
            text?.let{
                // Lays the text out at the content width to count how many lines it would wrap to,
                // e.g. a width of 300 with 20 padding on each side gives 260.
                val staticLayout  =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StaticLayout.Builder.obtain(
                            text,
                            0,
                            text.length,
                            paint,
                            measuredWidth - paddingLeft - paddingRight
                        ).build()
                    } else {
                        StaticLayout(
                            text,
                            paint,
                            measuredWidth - paddingLeft - paddingRight,
                            Layout.Alignment.ALIGN_NORMAL,
                            1f,
                            0f,
                            false
                        )
                    }
                if (staticLayout.lineCount > 1){
                    // E.g. "hello world keyword" with keyIndex 12 that wraps to two lines becomes
                    // "..." followed by "keyword" with its spans kept; keyIndex 0 or a
                    // non-SpannedString leaves the builder null.
                    pendingSpannableStringBuilder =  (text as? SpannedString)?.subSequence(keyIndex,it.length)?.takeIf { keyIndex != 0 }?.let {
                        SpannableStringBuilder(
                            "...").append(it
                        )
                    }
                }
            }
            if (pendingSpannableStringBuilder != null) {
                // Passing SPANNABLE keeps the spans copied from the cut text.
                super.setText(pendingSpannableStringBuilder, BufferType.SPANNABLE)
            } else {
                super.setText(text, type)
            }
        }
    }

    companion object{
        private const val DOT = "..."
    }


}
