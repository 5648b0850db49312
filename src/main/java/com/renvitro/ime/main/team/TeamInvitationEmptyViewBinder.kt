package com.renvitro.ime.main.team

import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ItemTeamInvitationEmptyBinding

class TeamInvitationEmptyViewBinder(
    private val onRefreshClick: () -> Unit,
) : BaseViewBinder<TeamInvitationAction, ItemTeamInvitationEmptyBinding>() {

    override fun ItemTeamInvitationEmptyBinding.onBindViewHolder(
        item: TeamInvitationAction,
    ) {
        tvEmpty.setText(
            if (item == TeamInvitationAction.Login) {
                R.string.login_description_noteam
            } else {
                R.string.no_team_invitation
            }
        )
        llRefresh.singleClick {
            onRefreshClick()
        }
    }
}
