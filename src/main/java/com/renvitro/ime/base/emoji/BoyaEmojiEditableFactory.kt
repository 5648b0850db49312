package com.renvitro.ime.base.emoji

import android.text.Editable
import android.text.NoCopySpan
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Keeps the text handed to setText instead of copying it, so the emoji ImageSpans that
 * BoyaEmoji.doEmojiReplace sets on a SpannableStringBuilder stay on the view's text. The given
 * spans are attached over the whole text.
 */
class BoyaEmojiEditableFactory(private val spans: List<NoCopySpan>) : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable =
        SpannableStringBuilder.valueOf(source).apply {
            spans.forEach { setSpan(it, 0, source.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        }
}
