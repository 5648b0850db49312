/*
 * Colors mention text through the paint alone, so the mention can wrap across lines. The current
 * user's mention gets white text on a blue background, others get blue text on a transparent one,
 * and with formatting off the text uses disableTextColor.
 */
package com.renvitro.ime.common.view.mention

import android.content.Context
import android.text.TextPaint
import android.text.style.CharacterStyle
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.getDp

/**
 * 联系人跨行背景
 */
class ContactMentionMultiLineSpan(
    val context: Context,
    val isMe: Boolean,
    val isShowFormatColor: Boolean = true,
    val radius: Int = getDp(13),
    val disableTextColor: Int = context.getColor(R.color.text_color_dark_gray)
) : CharacterStyle() {

    /**
     * Both colors are resolved once, at construction, from the context passed in.
     */
    private val bgColor = if (isShowFormatColor) {
        if (isMe) context.getColor(R.color.text_color_blue)
        else context.getColor(R.color.transparent)
    } else context.getColor(R.color.transparent)
    private val textColor = if (isShowFormatColor) {
        if (isMe) context.getColor(R.color.white)
        else context.getColor(R.color.text_color_blue)
    } else disableTextColor

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.bgColor = bgColor
    }
}
