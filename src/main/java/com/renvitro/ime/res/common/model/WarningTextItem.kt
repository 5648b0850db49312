/*
 * Row that shows a single string resource; the layout's root must be a TextView.
 */
package com.renvitro.ime.res.common.model

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

data class WarningTextItem(@StringRes val textRes: Int): BaseSimpleEpoxyModel(R.layout.warning_text_item) {
    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).setText(textRes)
    }

}
