/*
 * Shows the result screen after a team transfer, filling the team name and the chosen contact's
 * avatar and name from the TeamTransferViewModel shared with the hosting activity. The OK button
 * ends the whole activity.
 */
package com.renvitro.ime.team.manage

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.team.databinding.FragmentTeamTransferSuccessBinding
import com.gyf.immersionbar.ImmersionBar

class TeamTransferSuccessFragment :
    BaseViewInitFragment<FragmentTeamTransferSuccessBinding>() {

    /**
     * existingViewModel reuses the activity-scoped instance created earlier in the flow, and
     * Mavericks throws if none exists yet.
     */
    private val viewModel: TeamTransferViewModel by existingViewModel()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(navigationColor())
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvOk.singleClick {
            activity?.finish()
        }
        viewModel.onEach(TeamTransferState::teamName) {
            binding.tvTeamName.text = it
        }
        viewModel.onEach(TeamTransferState::choiceContact) {
            // choiceContact stays null until the transfer succeeds, so the avatar and name are
            // left as they are until then.
            if (it != null) {
                binding.ivAvatar.loadAvatar(it.avatar)
                binding.tvName.text = it.shownName
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
