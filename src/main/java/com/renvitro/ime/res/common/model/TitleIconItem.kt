/*
 * An Epoxy model for a row whose ViewGroup root holds a title TextView, then an ImageView that is
 * shown only when showMoreArrow is true, then an icon ImageView. Bind fills these three children
 * by position.
 */
package com.renvitro.ime.res.common.model

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.get
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

data class TitleIconItem(
    @StringRes val titleRes: Int,
    @DrawableRes val icon: Int,
    val showMoreArrow: Boolean = true
) : BaseSimpleEpoxyModel(R.layout.title_icon_item) {
    override fun bind(view: View) {
        super.bind(view)
        (view as ViewGroup).apply {
            (get(0) as TextView).setText(titleRes)
            (get(1) as ImageView).visibility = if (showMoreArrow) View.VISIBLE else View.GONE
            (get(2) as ImageView).setImageResource(icon)
        }
    }
}
