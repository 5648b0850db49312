/*
 * Binds one settings row by copying each field onto properties of the layout's root view, which
 * holds its own icon, title, right text, right icon and arrow slots. Every field is written on
 * each bind, so a recycled row never keeps values from an earlier item.
 */
package com.renvitro.ime.res.setting.model

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.getContext
import com.renvitro.ime.common.extensions.getSp
import com.renvitro.ime.res.setting.R
import com.renvitro.ime.res.setting.databinding.AppSettingItemBinding

data class AppSettingItem(
    @DrawableRes val icon:Int = 0,
    val title: CharSequence?,
    @ColorInt val titleTextColor:Int = 0,
    val titleTextSize: Float = 14.getSp(),
    val rightText: CharSequence? = null,
    @DrawableRes val rightIcon:Int = 0,
    val showArrow: Boolean = false,
    @ColorInt val backgroundColor:Int = Color.WHITE
): BaseSimpleEpoxyModel(R.layout.app_setting_item) {
    override fun bind(view: View) {
        super.bind(view)
        val binding = AppSettingItemBinding.bind(view)
        binding.root.icon = icon
        binding.root.title = title
        // A titleTextColor of 0 means unset and falls back to the b33 color resource. Because 0 is
        // also fully transparent black, a transparent title cannot be requested.
        binding.root.titleTextColor = if (titleTextColor == 0) binding.getContext().getColor(R.color.b33) else titleTextColor
        binding.root.titleTextSize = titleTextSize
        binding.root.rightText = rightText
        binding.root.rightIcon = rightIcon
        binding.root.showArrow = showArrow
        binding.root.setBackgroundColor(backgroundColor)
    }
}
