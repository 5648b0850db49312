/*
 * Epoxy model that shows one string resource as header text, using the contacts_header_item layout
 * as its view.
 */
package com.renvitro.ime.res.contact.model

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.contact.R

data class ChatRecordForwardHeaderItem(@StringRes private val textRes: Int) :
    BaseSimpleEpoxyModel(R.layout.contacts_header_item) {
    override fun bind(view: View) {
        // The layout's root view must be a TextView, or this cast throws when the model is bound.
        super.bind(view)
        (view as TextView).setText(textRes)
    }
}
