/*
 * Binds one share option per item: it sets the icon and title from the ShareType's resources and
 * forwards clicks to the callback given at construction.
 */
package com.renvitro.ime.main.team

import androidx.core.view.updateLayoutParams
import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.getContext
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.databinding.ItemShareBinding

class ShareBinder(
    private val onItemClick: (ShareType) -> Unit
) : BaseViewBinder<ShareType, ItemShareBinding>() {
    override fun ItemShareBinding.onBindViewHolder(item: ShareType) {
        // Splits the screen width evenly among all items, so five options on a 1080-pixel-wide
        // screen each get 216 pixels.
        val parentWidth = getScreenWidth(this.getContext()) / adapterItems.size
        root.updateLayoutParams { width = parentWidth }
        ivIcon.setImageResource(item.getDrawableRes())
        tvTitle.text = this.getString(item.getTitleRes())
        root.singleClick {
            onItemClick.invoke(item)
        }
    }
}
