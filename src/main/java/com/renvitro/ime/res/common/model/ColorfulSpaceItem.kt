/*
 * An Epoxy model for a full-width spacer whose color and height are applied on every bind.
 */
package com.renvitro.ime.res.common.model

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

data class ColorfulSpaceItem(
        val heightDimen: Int,
        val backgroundColor: Int) : BaseSimpleEpoxyModel(R.layout.space_item) {

    override fun bind(view: View) {
        super.bind(view)
        view.setBackgroundColor(backgroundColor)
        val layoutParams = view.layoutParams
        // heightDimen is used directly as a pixel height, so callers must pass pixels and not a
        // dimension resource id.
        layoutParams.height = heightDimen
        layoutParams.width = MATCH_PARENT
        view.layoutParams = layoutParams
    }
}
