package com.renvitro.ime.res.common.model

import android.view.View
import androidx.annotation.Px
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

/**
 * Sets only the height, so the width comes from space_item.
 */
data class SpaceItem(
    @Px val heightDimen: Int
) : BaseSimpleEpoxyModel(R.layout.space_item) {
    override fun bind(view: View) {
        super.bind(view)
        view.layoutParams.apply {
            height = heightDimen
            view.layoutParams = this
        }
        // A recycled view of the shared layout may hold another spacer's color; this one has none.
        view.background = null
    }
}
