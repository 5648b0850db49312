/*
 * Epoxy model whose TextView root, add_contact_button, shows the string resource given as textRes.
 */
package com.renvitro.ime.contact.model

import android.view.View
import android.widget.TextView
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.contact.R

data class AddContactBtn(val textRes: Int) : BaseSimpleEpoxyModel(R.layout.add_contact_button) {
    override fun bind(view: View) {
        super.bind(view)
        view as TextView
        view.setText(textRes)
    }
}
