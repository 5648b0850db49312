/*
 * Epoxy model for a section label: a TextView with the given text at a fixed size and a chosen
 * background resource.
 */
package com.renvitro.ime.res.contact.model

import android.view.View
import android.widget.TextView
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.contact.R

data class ContactIndicator(
    val text: String? = null,
    val backgroundResId: Int = R.color.white
) : BaseSimpleEpoxyModel(R.layout.contact_indicator) {

    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).let {
            it.text = text
            // The textSize setter uses sp, so this overrides whatever size the layout gives.
            it.textSize = 14f
        }
        // The default is a color resource, which setBackgroundResource also accepts.
        view.setBackgroundResource(backgroundResId)
    }
}
