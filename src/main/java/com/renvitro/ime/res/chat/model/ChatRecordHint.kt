/*
 * Epoxy list item that shows an optional hint text, with tappable links, in the first child of its
 * layout.
 */
package com.renvitro.ime.res.chat.model

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.get

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.chat.R

data class ChatRecordHint(
    val text: CharSequence? = null
) : BaseSimpleEpoxyModel(R.layout.chat_record_hint_text) {
    override fun bind(view: View) {
        super.bind(view)

        (view as ViewGroup)[0]
            .apply {
                // Throws ClassCastException if the first child is not a TextView.
                this as TextView
                setText(this@ChatRecordHint.text)
                // Without this movement method, ClickableSpan links in the text would not respond
                // to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
    }
}
