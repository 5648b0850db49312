/*
 * Epoxy model that draws one settings entry as a single TextView, with the icon placed above the
 * text and the icon optionally tinted.
 */
package com.renvitro.ime.inputmethod.view.setting

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.utils.setTextViewDrawableColor

data class SettingLevel2Item(
    @StringRes val title: Int,
    @ColorInt val textColor: Int,
    @DrawableRes val res: Int,
    @ColorInt val imageColor: Int = 0
) : BaseSimpleEpoxyModel(R.layout.ime_setting_item) {

    init {
        // The model is keyed by its title string resource, so two items with the same title end up
        // with the same id.
        id(title)
    }

    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).apply {
            setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            setText(title)
            setTextColor(textColor)
            // A zero imageColor means no tint, so the drawable keeps its own colors.
            if (imageColor != 0)
                setTextViewDrawableColor(imageColor)
        }

    }
}
