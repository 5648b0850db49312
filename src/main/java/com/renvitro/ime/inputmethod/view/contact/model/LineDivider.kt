/*
 * Draws a divider line as an Epoxy model. The line's color and start and end margins, given in dp,
 * are applied on each bind, and the line always spans a whole grid row. As a data class, two
 * dividers with the same color and margins are equal.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.inputmethod.R

data class LineDivider(@ColorInt val color: Int, val startMarginDp: Int, val endMarginDp: Int) :
    BaseSimpleEpoxyModel(R.layout.line_item) {
    override fun bind(view: View) {
        super.bind(view)
        view.setBackgroundColor(color)
        // The margins are applied only when the params are MarginLayoutParams; otherwise the color
        // alone takes effect.
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // dp converts dp to pixels, so a value of 16 becomes 16 dp in pixels for the current
            // screen.
            it.marginStart = startMarginDp.dp
            it.marginEnd = endMarginDp.dp
        }
        // Setting the params back makes the view lay out again with the new margins.
        view.layoutParams = layoutParams
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
}
