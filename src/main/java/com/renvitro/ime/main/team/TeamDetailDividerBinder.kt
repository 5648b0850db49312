/*
 * Renders divider rows in the team-detail list as a multitype binder for TeamDetailItem, inflating
 * the divider layout into a holder that only keeps its binding.
 */
package com.renvitro.ime.main.team

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.main.databinding.ItemTeamDetailDividerBinding
import com.drakeet.multitype.ItemViewBinder

class TeamDetailDividerBinder :
    ItemViewBinder<TeamDetailItem, TeamDetailDividerBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(ItemTeamDetailDividerBinding.inflate(inflater, parent, false))

    /**
     * Nothing is bound, so every divider row shows its layout as inflated.
     */
    override fun onBindViewHolder(holder: Holder, item: TeamDetailItem) {
    }

    class Holder(val binding: ItemTeamDetailDividerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
