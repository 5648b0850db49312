/*
 * Epoxy model for the delete_text_item TextView; bind sets the text from textRes and the
 * background from a color resource, which is transparent unless another is passed.
 */
package com.renvitro.ime.contact.model

import android.view.View
import android.widget.TextView
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.contact.R

data class DeleteContactBtn(
    val textRes: Int,
    val backgroundColor: Int = R.color.transparent
) : BaseSimpleEpoxyModel(R.layout.delete_text_item) {

    override fun bind(view: View) {
        super.bind(view)
        view as TextView
        view.setText(textRes)
        view.setBackgroundResource(backgroundColor)
    }
}
