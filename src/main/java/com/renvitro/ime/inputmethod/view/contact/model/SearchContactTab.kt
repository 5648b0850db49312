/*
 * A simple model for one search tab, keyed by its string resource. bind writes the same text to a
 * bold and a normal label and shows only one of them, together with the indicator when the tab is
 * selected.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R

data class SearchContactTab(
    val textRes: Int,
    val isSelected: Boolean,
) : BaseSimpleEpoxyModel(R.layout.search_contact_tab_item) {
    init {
        // The id comes from textRes, so two tabs with the same text get the same id.
        id(textRes)
    }
    override fun bind(view: View) {
        super.bind(view)
        val layout = (view as ConstraintLayout)
        val tvBold = layout.getViewById(R.id.tv_bold) as TextView
        val tvNormal = layout.getViewById(R.id.tv_normal) as TextView
        val indicate = layout.getViewById(R.id.iv_indicator)

        tvBold.setText(textRes)
        tvNormal.setText(textRes)

        indicate.visibility = if (isSelected) View.VISIBLE else View.GONE

        if (isSelected) {
            tvBold.visibility = View.VISIBLE
            tvNormal.visibility = View.GONE
        } else {
            // INVISIBLE, unlike GONE, keeps the bold label in layout even when the tab is not
            // selected.
            tvBold.visibility = View.INVISIBLE
            tvNormal.visibility = View.VISIBLE
        }

    }
}
