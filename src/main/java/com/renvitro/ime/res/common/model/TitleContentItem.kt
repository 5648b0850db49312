/*
 * An Epoxy model for a row whose ViewGroup root has a title TextView at child 0 and a content
 * TextView at child 1. Bind fills both and then sets or clears the arrow drawable at the end of
 * the content.
 */
package com.renvitro.ime.res.common.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.get
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

data class TitleContentItem(
    @StringRes val titleRes: Int,
    val content: String?,
    val showMoreArrow: Boolean = true
) : BaseSimpleEpoxyModel(R.layout.title_content_item) {
    override fun bind(view: View) {
        super.bind(view)
        (view as ViewGroup).apply {
            (get(0) as TextView).setText(titleRes)
            (get(1) as TextView).apply {
                text = content
                if (showMoreArrow) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_more_arrow, 0)
                } else {
                    // This explicit clear matters when a recycled view last showed the arrow, and
                    // passing 0 everywhere removes all compound drawables.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }
}
