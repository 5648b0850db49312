/*
 * Binds a compact keep-alive status row: an icon chosen by item.finish plus the step title, with
 * no click handling.
 */
package com.renvitro.ime.setting.adapter

import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.manager.KeepAliveItem
import com.renvitro.ime.setting.R
import com.renvitro.ime.setting.databinding.ItemKeepAliveBinding

internal class KeepAliveItemBinder : BaseViewBinder<KeepAliveItem, ItemKeepAliveBinding>() {
    override fun ItemKeepAliveBinding.onBindViewHolder(item: KeepAliveItem) {
        // The image is set in both cases, so a recycled row never keeps the other state's icon.
        ivChecked.setImageResource(
            if (item.finish) R.drawable.ic_security_setting_checked
            else R.drawable.ic_security_setting_unchecked
        )
        tvTitle.text = getString(item.titleResId)
    }
}
