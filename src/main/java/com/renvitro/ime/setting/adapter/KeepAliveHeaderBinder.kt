/*
 * Binds the keep-alive list header. The layout is static, so nothing is set per item.
 */
package com.renvitro.ime.setting.adapter

import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.setting.databinding.ItemKeepAliveHeaderBinding

internal class KeepAliveHeaderBinder :
    BaseViewBinder<KeepAliveHeaderItem, ItemKeepAliveHeaderBinding>() {

    override fun ItemKeepAliveHeaderBinding.onBindViewHolder(item: KeepAliveHeaderItem) {
    }
}
