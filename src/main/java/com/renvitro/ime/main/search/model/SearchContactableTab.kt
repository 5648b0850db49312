/*
 * An Epoxy model for one tab in the search view, bound onto a ConstraintLayout that holds a bold
 * label, a normal label and an indicator. Selection is shown by which label is visible and whether
 * the indicator appears.
 */
package com.renvitro.ime.main.search.model

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.main.R

data class SearchContactableTab(
    @field:StringRes @param:StringRes val textRes: Int,
    val isSelected: Boolean
) : BaseSimpleEpoxyModel(R.layout.search_contactable_tab_item) {

    /**
     * The model id comes from the string resource, so tabs with different labels get distinct ids,
     * while two tabs sharing one label would share an id.
     */
    init {
        id(textRes)
    }

    override fun bind(view: View) {
        super.bind(view)

        val constraintLayout = view as ConstraintLayout

        val tvBold = constraintLayout.findViewById<TextView>(R.id.tv_bold)
        val tvNormal = constraintLayout.findViewById<TextView>(R.id.tv_normal)
        val ivIndicator = constraintLayout.findViewById<View>(R.id.iv_indicator)

        // Both labels hold the same text, so switching selection only changes visibility.
        tvBold.setText(textRes)
        tvNormal.setText(textRes)
        ivIndicator.isVisible = isSelected

        if (isSelected) {
            tvBold.visibility = View.VISIBLE
            tvNormal.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the bold label's layout space while the normal
            // label is shown.
            tvBold.visibility = View.INVISIBLE
            tvNormal.visibility = View.VISIBLE
        }
    }
}
