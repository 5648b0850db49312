package com.renvitro.ime.main.team

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.renvitro.ime.main.databinding.ItemTeamDetailHeaderBinding

/**
 * A section header row of the team detail list: the item's name string in the header layout.
 */
class TeamDetailHeaderViewBinder :
    ItemViewBinder<TeamDetailItem, TeamDetailHeaderViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(ItemTeamDetailHeaderBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: TeamDetailItem) {
        holder.binding.tvName.setText(item.name)
    }

    class Holder(val binding: ItemTeamDetailHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
