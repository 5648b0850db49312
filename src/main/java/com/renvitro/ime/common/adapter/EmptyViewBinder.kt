package com.renvitro.ime.common.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvitro.ime.common.databinding.LayoutEmptyBinding

/**
 * Shows the [EmptyContent] item of a list: a picture and a line of text.
 */
class EmptyViewBinder(
    @DrawableRes private val emptyImg: Int,
    @StringRes private val emptyText: Int
) : BaseViewBinder<EmptyContent, LayoutEmptyBinding>() {

    override fun LayoutEmptyBinding.onBindViewHolder(item: EmptyContent) {
        ivEmpty.setImageResource(emptyImg)
        tvEmpty.setText(emptyText)
    }
}
