/*
 * An Epoxy model for a section label. Its layout root must be a TextView, and bind sets that
 * TextView's text from labelRes.
 */
package com.renvitro.ime.res.common.model

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

data class LabelSectionItem(
    @StringRes private val labelRes: Int
) : BaseSimpleEpoxyModel(R.layout.label_section_item) {
    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).setText(labelRes)
    }
}
