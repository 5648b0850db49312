/*
 * Epoxy model that shows one text message in the decrypt_popup_text layout's RichTextView, with
 * emoji turned on and an optional contact-display provider. The provider is set through a chained
 * setter and is cleared again on unbind.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.view.View
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.common.view.mention.RichTextView
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.inputmethod.R

data class TextContent(val content: String) : BaseSimpleEpoxyModel(R.layout.decrypt_popup_text) {

    /**
     * This is declared outside the constructor, so the data class's equals and hashCode ignore it.
     */
    private var provider: ContactShownInfoProvider? = null

    fun setContactShownInfoProvider(provider: ContactShownInfoProvider?): TextContent {
        this.provider = provider
        return this
    }

    override fun bind(view: View) {
        super.bind(view)
        val tv = view.findViewById<RichTextView>(R.id.tv)
        tv.setEnableEmoji(true)
        tv.contactShownInfoProvider = provider
        tv.setContent(content.filterQuoteRecord())
    }

    override fun unbind(view: View) {
        super.unbind(view)
        val tv = view.findViewById<RichTextView>(R.id.tv)
        // Clearing the provider stops the recycled view from keeping this model's provider.
        tv.contactShownInfoProvider = null
    }
}
