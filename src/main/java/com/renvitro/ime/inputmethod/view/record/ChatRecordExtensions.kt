/*
 * Builds the sender label for a chat record. A sender marked as outer gets their name followed by
 * an IconTextSpan badge with the external-label text in badge colors. Any other sender gets the
 * plain name, or an empty string when the name is null.
 */
package com.renvitro.ime.inputmethod.view.record

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.utils.spannable.IconTextSpan
import com.renvitro.ime.inputmethod.R

fun ChatRecordExtra.shownNameWithTeamName(context: Context): CharSequence {
    return if (senderIsOuter) {
        val string = SpannableStringBuilder()
        val senderName = string
            .append(this.senderName)
        val nickNameSpan = IconTextSpan(
            context,
            context.getString(R.string.messages_text_external),
            context.getColor(R.color.primary_color_badge_bkg),
            context.getColor(R.color.primary_color),
            2.getDp().toFloat(),
            4.getDp().toFloat(),
            4f,
            10f,
            4f,
        )
        // Arguments are evaluated left to right, so the start is read before the space is appended
        // and the end after. For a 4-character name, the span covers 4 to 5, which is that one
        // space.
        senderName.setSpan(
            nickNameSpan,
            senderName.length,
            senderName.append(" ").length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // Copying into a SpannedString returns an immutable snapshot that keeps the span.
        SpannedString(string)
    } else {
        this.senderName.orEmpty()
    }
}
