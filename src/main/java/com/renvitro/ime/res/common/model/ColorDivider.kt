/*
 * An Epoxy model that fills its view with one color. It sets the view's height only when heightPx
 * is above zero, and otherwise keeps the layout's own height.
 */
package com.renvitro.ime.res.common.model

import android.view.View
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

data class ColorDivider(val color: Int, val heightPx: Int = 0) :
        BaseSimpleEpoxyModel(R.layout.color_space_item) {
  override fun bind(view: View) {
    super.bind(view)
    view.setBackgroundColor(color)
    if (heightPx > 0) {
      val layoutParams = view.layoutParams
      layoutParams.height = heightPx
      view.layoutParams = layoutParams
    }
  }
}
