/*
 * A spacer model that sets the view's height, width or both to dimen, sets any axis that is not
 * chosen to MATCH_PARENT, and then paints the color. With the defaults, a dimen of 16 gives a
 * height of 16 and the full width.
 */
package com.renvitro.ime.res.common.model

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

data class SpaceColorItem(
    @Px val dimen: Int,
    @ColorInt val color:Int = 0,
    val vertical: Boolean = true,
    val horizontal: Boolean = false
) : BaseSimpleEpoxyModel(R.layout.space_item) {
    override fun bind(view: View) {
        super.bind(view)
        val height = if (vertical) dimen else ViewGroup.LayoutParams.MATCH_PARENT
        val width = if (horizontal) dimen else ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams.apply {
            this.height = height
            this.width = width
            // Assigning the params back makes the view request a layout, so the new size takes
            // effect.
            view.layoutParams = this
        }
        // A color of 0 restores the layout's own background, which is none.
        if (color != 0) {
            view.setBackgroundColor(color)
        } else {
            view.background = null
        }
    }
}
