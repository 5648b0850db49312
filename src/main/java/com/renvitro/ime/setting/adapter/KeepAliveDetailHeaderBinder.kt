/*
 * Binds the keep-alive detail header. The layout is static, so binding sets nothing and the model
 * is ignored.
 */
package com.renvitro.ime.setting.adapter

import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.setting.databinding.ItemKeepAliveDetailHeaderBinding

internal class KeepAliveDetailHeaderBinder :
    BaseViewBinder<KeepAliveHeaderItem, ItemKeepAliveDetailHeaderBinding>() {

    override fun ItemKeepAliveDetailHeaderBinding.onBindViewHolder(item: KeepAliveHeaderItem) {
    }
}
