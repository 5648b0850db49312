/*
 * Builds the footer text of the keep-alive detail list from a plain string and a second, tappable
 * string in the primary color that calls onFAQClick. The footer item carries no data.
 */
package com.renvitro.ime.setting.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.common.extensions.getColor
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.setting.R
import com.renvitro.ime.setting.databinding.ItemKeepAliveDetailFooterBinding

internal class KeepAliveDetailFooterBinder(
    private val onFAQClick: () -> Unit,
) : BaseViewBinder<KeepAliveDetailFooterItem, ItemKeepAliveDetailFooterBinding>() {

    override fun ItemKeepAliveDetailFooterBinding.onBindViewHolder(item: KeepAliveDetailFooterItem) {
        root.text = SpannableStringBuilder().apply {
            this.append(getString(R.string.keep_alive_setting_faq_1))
            // Marks where the second string starts, so only that part gets the span. If the first
            // string has 10 chars and the second has 4, the span covers 10 to 14.
            val start = this.length
            this.append(getString(R.string.keep_alive_setting_faq_2))
            val span = clickableSpan(getColor(R.color.primary_color)) {
                onFAQClick()
            }
            this.setSpan(span, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let {
            // Copied into an immutable SpannedString before it is set on the view.
            SpannedString(it)
        }
        // Without LinkMovementMethod, the clickable span would not receive taps.
        root.movementMethod = LinkMovementMethod.getInstance()
    }
}
