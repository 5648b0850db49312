/*
 * An Epoxy model that shows a fixed label string. bind casts the root view to a TextView, so the
 * layout's root must be one.
 */
package com.renvitro.ime.res.contact.model

import android.view.View
import android.widget.TextView
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.contact.R

data class OuterContactLabelItem(
    private val label: String
) : BaseSimpleEpoxyModel(R.layout.outer_contact_label_item) {
    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).text = label
    }
}
