/*
 * A model with no data of its own that only shows the divider layout.
 */
package com.renvitro.ime.res.common.model

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

class LineDivider : BaseSimpleEpoxyModel(R.layout.line_divider_item)
