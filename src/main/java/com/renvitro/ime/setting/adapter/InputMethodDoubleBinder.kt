/*
 * Binds one double-pinyin scheme option: icon, title and checked state. Taps go to onItemClick,
 * and the binder never changes checked itself.
 */
package com.renvitro.ime.setting.adapter

import androidx.core.view.isVisible
import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.setting.ShuangPinMode
import com.renvitro.ime.setting.databinding.ItemInputMethodDoubleBinding

internal class InputMethodDoubleBinder(
    private val onItemClick: (ShuangPinMode) -> Unit,
) : BaseViewBinder<ShuangPinMode, ItemInputMethodDoubleBinding>() {
    override fun ItemInputMethodDoubleBinding.onBindViewHolder(item: ShuangPinMode) {
        rootView.singleClick {
            onItemClick(item)
        }
        ivIcon.setImageResource(item.drawableRes)
        tvTitle.setText(item.titleRes)
        // One flag drives three views: the title's selected state, the check mark and the icon. An
        // unchecked row therefore hides its icon.
        item.checked.let { checked ->
            tvTitle.isSelected = checked
            ivChecked.isVisible = checked
            ivIcon.isVisible = checked
        }
    }
}
