/*
 * Epoxy row showing one string resource as a header label.
 */
package com.renvitro.ime.res.group.model

import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.group.R

data class GroupLabelItem(
    @StringRes private val labelRes: Int
) : BaseSimpleEpoxyModel(R.layout.group_label_item) {

    /**
     * The layout's root must itself be the TextView, since the cast is on the bound view.
     */
    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).setText(labelRes)
    }
}
