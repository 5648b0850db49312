/*
 * Draws a URL in a color chosen once at construction, with no underline, and on click passes the
 * stored context and url to ExternalWebsiteTipActivity.openUrl.
 */
package com.renvitro.ime.common.view.mention

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.renvitro.ime.common.R
import com.renvitro.ime.common.view.ExternalWebsiteTipActivity

class RichURLSpan(
    val context: Context,
    val url: String,
    val isShowFormatColor: Boolean = true,
    disableTextColor: Int = context.getColor(R.color.text_color_dark_gray)
) : ClickableSpan() {
    /**
     * Blue when formatting is shown, otherwise the given color, dark gray by default.
     */
    private val textColor: Int =
        if (isShowFormatColor) context.getColor(R.color.text_color_blue) else disableTextColor

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = false
    }

    override fun onClick(v: View) {
        ExternalWebsiteTipActivity.openUrl(context, url)
    }
}
