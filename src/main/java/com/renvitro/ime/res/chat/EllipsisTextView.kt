package com.renvitro.ime.res.chat

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.renvitro.ime.common.view.mention.RichTextView

/**
 * A message text cut to [DEFAULT_MAX_LINES] lines (or the layout's maxLines) with an ellipsis.
 * Once a new text is laid out, the listener learns whether it was cut, so the item can offer to
 * show it all.
 */
class EllipsisTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RichTextView(context, attrs, defStyleAttr) {

    fun interface EllipsisListener {
        fun onEllipsis(isEllipsis: Boolean)
    }

    private var ellipsisListener: EllipsisListener? = null

    /** Whether the current text was reported, so one text is reported once. */
    private var reported = false

    init {
        if (maxLines == Int.MAX_VALUE) maxLines = DEFAULT_MAX_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setEllipsesListener(listener: EllipsisListener?) {
        ellipsisListener = listener
        reported = false
        requestLayout()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        reported = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val textLayout = layout ?: return
        val listener = ellipsisListener ?: return
        if (reported || textLayout.lineCount == 0) return
        reported = true
        listener.onEllipsis(textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0)
    }

    companion object {
        const val DEFAULT_MAX_LINES = 10
    }
}
