/*
 * Binds team detail rows into a MultiType list. Name, detail, avatar and arrow are filled from
 * each item's concrete type. Row clicks are passed back through the constructor callback.
 */
package com.renvitro.ime.main.team

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ItemTeamDetailBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * Team item view binder
 */
class TeamDetailViewBinder constructor(
    private val onItemClick: (TeamDetailItem) -> Unit
) : ItemViewBinder<TeamDetailItem, TeamDetailViewBinder.Holder>() {

    override fun onBindViewHolder(holder: Holder, item: TeamDetailItem) {
        val binding = holder.binding
        // The click listener is set again on each bind, so a recycled view reports the item it now
        // shows.
        binding.root.singleClick { onItemClick(item) }
        binding.tvName.setText(item.name)
        binding.tvDetail.setText(item.detail as CharSequence)
        // Only owner items show the avatar; for other rows it is hidden and loadAvatar receives
        // null.
        binding.ivAvatar.visibility = if (item is TeamOwnerDetailItem) View.VISIBLE else View.GONE
        binding.ivAvatar.loadAvatar((item as? TeamOwnerDetailItem)?.avatar)
        // The arrow appears for an editable title item, or for any item named by the wifi string.
        val arrowVisible =
            (item as? TeamDetailTitleItem)?.canEdit == true || (item.name == R.string.wifi)
        binding.ivArrow.visibility = if (arrowVisible) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val binding = ItemTeamDetailBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    class Holder(val binding: ItemTeamDetailBinding) : RecyclerView.ViewHolder(binding.root)

}
