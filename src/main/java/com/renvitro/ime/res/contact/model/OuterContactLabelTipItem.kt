/*
 * An Epoxy model that shows a string resource in a TextView root. labelRes must name a real
 * string, or setText throws Resources.NotFoundException.
 */
package com.renvitro.ime.res.contact.model

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.contact.R

data class OuterContactLabelTipItem(
    @StringRes
    private val labelRes: Int
) : BaseSimpleEpoxyModel(R.layout.outer_contact_label_tip_item) {
    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).setText(labelRes)
    }
}
