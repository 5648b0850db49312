/*
 * Epoxy row model that applies a text color, and an optional background color, to the
 * add_note_item view, which must be a TextView.
 */
package com.renvitro.ime.inputmethod.view.setting.note

import android.view.View
import android.widget.TextView
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R

data class AddNoteHint(
    val textColor: Int,
    val bkgColor: Int = 0
) : BaseSimpleEpoxyModel(R.layout.add_note_item) {

    override fun bind(view: View) {
        super.bind(view)

        (view as TextView).apply {
            setTextColor(textColor)
            // Zero means no background was given, so the layout's own background is kept.
            if (bkgColor != 0) {
                setBackgroundColor(bkgColor)
            }
        }
    }
}
