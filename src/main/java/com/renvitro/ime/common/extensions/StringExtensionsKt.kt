/*
 * String helpers that turn @@-marked regions or detected web links into colored clickable spans,
 * mask the middle of a code, drop a URI's query and fill {{key}} placeholders through a callback.
 * The span and placeholder builders scan matches left to right, copy the plain text since the
 * previous match, then record where that match ended so the remaining tail is appended once the
 * loop finishes.
 */
package com.renvitro.ime.common.extensions

import android.net.Uri
import android.text.Spannable
import android.text.SpannedString
import androidx.annotation.ColorInt
import androidx.core.text.buildSpannedString
import com.renvitro.ime.base.utils.TextLinkUtils
import com.renvitro.ime.datasource.TemplateKey

private val clickableSpanRegex = "@@.*?@@".toRegex().toPattern()
private val replacerStringRegex = "\\{\\{.*?\\}\\}".toRegex().toPattern()

// @@xxx@@ 형태의 클릭가능한 String을 region 을 분리하여 clickable span 을 생성
fun String.toClickableSpannable(
    @ColorInt color: Int,
    onSpanClick: ((regionIndex: Int) -> Unit)? = null,
): SpannedString {
    val matcher = clickableSpanRegex.matcher(this)
    var index = 0
    var endIndex = 0
    return buildSpannedString {
        while (matcher.find()) {
            append(this@toClickableSpannable.substring(endIndex, matcher.start()))
            // A fresh val per match gives each click lambda its own region number; capturing the
            // changing var would report the final count.
            val currentSpanIndex = index
            val clickableSpan = clickableSpan(color) {
                onSpanClick?.invoke(currentSpanIndex)
            }
            val pos = length
            // Skips the two-character markers on each side, so "@@ab@@" adds "ab" and the span
            // covers just those two characters.
            append(this@toClickableSpannable.substring(matcher.start() + 2, matcher.end() - 2))
            setSpan(clickableSpan, pos, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            index++
            endIndex = matcher.end()
        }
        append(
            this@toClickableSpannable.substring(
                endIndex,
                this@toClickableSpannable.length
            )
        )
    }
}

// 앞 2자리와 뒤 2자리를 제외한 나머지를 '*' 로 마스킹
fun String.toMaskedChannelCode() = buildString {
    // "ABCDEF" becomes "AB**EF"; strings of four characters or fewer come back unchanged because
    // the middle branch never applies.
    this@toMaskedChannelCode.forEachIndexed { index, char ->
        when {
            index < 2 -> append(char)
            2 <= index && index < this@toMaskedChannelCode.length - 2 -> append('*')
            else -> append(char)
        }
    }
}

/**
 * Only the query is cleared; scheme, path and fragment stay as buildUpon copied them.
 */
fun String.removeQueryParams() =
    Uri
        .parse(this)
        .buildUpon()
        .apply { clearQuery() }
        .build()
        .toString()

// {{key}} 형태의 영역을 onReplace 결과로 치환 (알 수 없는 key 는 빈 문자열)
fun String.toReplacerString(onReplace: (templateKey: TemplateKey) -> String): String {
    val matcher = replacerStringRegex.matcher(this)
    var endIndex = 0
    val builder = StringBuilder()
    while (matcher.find()) {
        builder.append(
            this.substring(endIndex, matcher.start())
        )
        // group() still holds the braces, so two characters are cut from each end to get the bare
        // key.
        val key = matcher.group()
            .substring(2, matcher.group().length - 2)

        builder.append(
            TemplateKey.fromKey(key)?.let(onReplace) ?: ""
        )
        endIndex = matcher.end()
    }
    builder.append(
        this@toReplacerString.substring(
            endIndex,
            this@toReplacerString.length
        )
    )
    return builder.toString()
}

fun String.toAutoLinkSpannable(
    @ColorInt color: Int,
    onLinkClick: (url: String) -> Unit): SpannedString {
    val links = TextLinkUtils.gatherWebLinks(this)
    var endIndex = 0
    return buildSpannedString {
        // substring throws if a link starts before the previous one ended, so links must arrive
        // sorted and non-overlapping.
        links.forEach { link ->
            append(this@toAutoLinkSpannable.substring(endIndex, link.start))
            val clickableSpan = clickableSpan(color) { onLinkClick(link.url) }
            val pos = length
            append(this@toAutoLinkSpannable.substring(link.start, link.end))
            setSpan(clickableSpan, pos, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            endIndex = link.end
        }
        append(this@toAutoLinkSpannable.substring(endIndex))
    }
}
