/*
 * Spacer model whose span size equals the total span count, so it takes a whole grid row.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R

class GridSpaceDivider : BaseSimpleEpoxyModel(R.layout.grid_space_item) {
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
}
