/*
 * Builds a sender's display name for chat records. Senders from outside the team get an inline
 * badge span after their name.
 */
package com.renvitro.ime.chat.one

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.utils.spannable.IconTextSpan

fun ChatRecordExtra.shownNameWithTeamName(context: Context): CharSequence {
    return if (senderIsOuter) {
        SpannableStringBuilder().apply {
            append(senderName)
            // The span starts after the name, so only the appended space carries the badge span.
            val start = length
            append(" ")
            setSpan(
                IconTextSpan(
                    context = context,
                    text = context.getString(R.string.messages_text_external),
                    bkgColor = context.getColor(R.color.primary_color_badge_bkg),
                    textColor = context.getColor(R.color.primary_color),
                    padding = 2.dp,
                    margin = 4.dp,
                    bkgRadius = 4f,
                    bkgWidth = 10f,
                    bkgHeight = 4f
                ), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }.let {
            // Copies the builder into an immutable SpannedString for callers.
            SpannedString(it)
        }
    } else {
        // A null senderName yields an empty string.
        senderName.orEmpty()
    }
}
