/*
 * Binds one row of a settings menu: icon and title come from resources, and a badge shows only
 * when its text is non-empty. unreadCount chooses between a plain dot, a numeric count or nothing.
 * The row can also store a tag on its root view and show a divider.
 */
package com.renvitro.ime.res.setting.model

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.setting.R
import com.renvitro.ime.res.setting.databinding.ItemMineSettingBinding

data class MineSettingItem(
    @DrawableRes private val drawableRes:Int,
    @StringRes private val titleRes:Int,
    private val badge:String? = null,
    private val unreadCount:Int = 0, // -1 始终显示(不显示个数) 0 不显示 正数 显示个数
    private val showDivider:Boolean = false,
    private val tag:String? = null
): BaseSimpleEpoxyModel(R.layout.item_mine_setting) {
    override fun bind(view: View) {
        super.bind(view)
        val binding = ItemMineSettingBinding.bind(view)
        // The tag is written even when null, which clears any tag left on a recycled view by an
        // earlier item.
        binding.root.tag = tag
        binding.ivIcon.setImageResource(drawableRes)
        binding.tvTitle.setText(titleRes)
        binding.tvBadge.text = badge
        binding.tvBadge.visibility = if (!badge.isNullOrEmpty()) View.VISIBLE else View.GONE
        // -1 shows the dot and hides the count, and 0 hides both. A positive value such as 3 hides
        // the dot and shows "3". Other negatives, such as -2, also hide both, because the text is
        // set but the view stays GONE.
        if (unreadCount==-1){
            binding.ivUnreadDot.setImageResource(R.drawable.ic_unread_dot)
            binding.ivUnreadDot.visibility = View.VISIBLE
            binding.tvUnreadCount.visibility = View.GONE
        }else{
            binding.ivUnreadDot.visibility = View.GONE
            binding.tvUnreadCount.text = unreadCount.toString()
            binding.tvUnreadCount.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
        }
        binding.vDivider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }
}
