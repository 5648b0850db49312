/*
 * Binds a File to a share-log row, showing its name and passing that File to the constructor
 * callback when the row is clicked.
 */
package com.renvitro.ime.setting.adapter

import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.setting.databinding.ItemShareLogBinding
import java.io.File

internal class ShareLogBinder(private val onItemClick: (file: File) -> Unit) :
    BaseViewBinder<File, ItemShareLogBinding>() {
    override fun ItemShareLogBinding.onBindViewHolder(item: File) {
        root.singleClick { onItemClick(item) }
        tvName.text = item.name
    }

}
