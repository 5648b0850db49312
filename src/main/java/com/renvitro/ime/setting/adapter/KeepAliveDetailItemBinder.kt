/*
 * Binds one keep-alive step in the detail list: a detail title, a description and an action
 * button. While the step is open, the button shows the step title and calls onItemClick. Once it
 * is finished, the button shows a disabled finished label.
 */
package com.renvitro.ime.setting.adapter

import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.manager.KeepAliveItem
import com.renvitro.ime.setting.R
import com.renvitro.ime.setting.databinding.ItemKeepAliveDetailBinding

internal class KeepAliveDetailItemBinder(
    private val onItemClick: (KeepAliveItem) -> Unit,
) : BaseViewBinder<KeepAliveItem, ItemKeepAliveDetailBinding>() {
    override fun ItemKeepAliveDetailBinding.onBindViewHolder(item: KeepAliveItem) {
        tvAction.singleClick {
            onItemClick(item)
        }

        tvTitle.text = getString(item.detailTitleResId)
        tvDesc.text = getString(item.detailDescResId)

        // Both branches set the text and the enabled state, so a recycled view never keeps the
        // previous row's values.
        if (item.finish) {
            tvAction.text = getString(R.string.setting_finished)
            tvAction.isEnabled = false
        } else {
            tvAction.text = getString(item.titleResId)
            tvAction.isEnabled = true
        }
    }
}
