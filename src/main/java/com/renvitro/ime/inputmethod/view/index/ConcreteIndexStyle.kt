/*
 * Epoxy model for one item in index mode that binds an image and a checked state. The image is
 * marked selected when the item is checked, and the switcher icon appears only then. A click on
 * the switcher is passed to the item's root via performClick, so the root's click handling runs.
 */
package com.renvitro.ime.inputmethod.view.index

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R

/**
 * 在索引模式中每户项的视图
 */
data class ConcreteIndexStyle(
    val imageRes: Int,
    val isChecked: Boolean
) : BaseSimpleEpoxyModel(R.layout.ime_index_style_item) {

    override fun bind(view: View) {
        super.bind(view)
        val bg = view as ViewGroup
        bg.findViewById<ImageView>(R.id.iv).apply {
            setImageResource(imageRes)
            isSelected = isChecked
        }
        bg.findViewById<ImageView>(R.id.switcher).apply {
            singleClick {
                bg.performClick()
            }
            isVisible = isChecked
        }
    }

}
