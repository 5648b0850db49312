/*
 * Epoxy model for one directory-path segment: bind writes text and textColor into the first child
 * of the select_file_dir_path_item root.
 */
package com.renvitro.ime.inputmethod.view.file.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.get
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R

data class DirPath(
    val text: String,
    val textColor: Int
) : BaseSimpleEpoxyModel(R.layout.select_file_dir_path_item) {
    override fun bind(view: View) {
        super.bind(view)
        (view as ViewGroup)[0].apply {
            // The cast throws if that first child isn't a TextView.
            this as TextView
            this.text = this@DirPath.text
            this.setTextColor(textColor)
        }
    }
}
