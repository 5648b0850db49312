/*
 * Binds a header row whose root view takes the text directly, then paints its background, which
 * defaults to transparent so the row shows whatever lies behind it.
 */
package com.renvitro.ime.res.setting.model

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.setting.R
import com.renvitro.ime.res.setting.databinding.AppSettingHeaderItemBinding

data class AppSettingHeaderItem(
    val text: CharSequence?,
    @ColorInt val backgroundColor:Int = Color.TRANSPARENT
): BaseSimpleEpoxyModel(R.layout.app_setting_header_item) {
    override fun bind(view: View) {
        super.bind(view)
        val binding = AppSettingHeaderItemBinding.bind(view)
        binding.root.text = text
        binding.root.setBackgroundColor(backgroundColor)
    }
}
