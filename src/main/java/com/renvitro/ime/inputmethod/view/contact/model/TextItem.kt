/*
 * An Epoxy model that shows a message in a TextView layout, with link taps enabled and a full row
 * width.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R

data class TextItem(
    val msg: CharSequence?,
): BaseSimpleEpoxyModel(R.layout.no_more_contact_text) {
    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).apply {
            // Without this, clickable spans in msg would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = msg
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the total span count makes the message fill a whole grid row.
        return totalSpanCount
    }
}
