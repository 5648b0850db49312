/*
 * Binds a row whose model is Unit, so no data is shown; a tap on its root goes through singleClick
 * to onItemClick.
 */
package com.renvitro.ime.setting.adapter

import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.setting.databinding.ItemUploadImageBinding

internal class AddImageBinder(
    private val onItemClick: () -> Unit,
) : BaseViewBinder<Unit, ItemUploadImageBinding>() {
    override fun ItemUploadImageBinding.onBindViewHolder(item: Unit) {
        root.singleClick { onItemClick() }
    }
}
