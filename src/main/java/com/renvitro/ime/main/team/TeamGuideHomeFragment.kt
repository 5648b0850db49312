/*
 * Shows the first page of the team guide. Skip marks the guide as shown and closes the host
 * activity. Next navigates to the invitation list. Each value from the view model's invitation
 * flow is written into the unread badge, which becomes visible with the first value. The flow is
 * collected in the view lifecycle scope, so collection ends with the view.
 */
package com.renvitro.ime.main.team

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.FragmentTeamGuideHomeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TeamGuideHomeFragment : BaseViewInitFragment<FragmentTeamGuideHomeBinding>() {
    private val viewModel: TeamGuideHomeViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSkip.singleClick { gotoAvatarGuide() }
        binding.layoutNext.singleClick {
            findNavController().navigate(R.id.action_teamGuideHomeFragment_to_teamInvitationListFragment)
        }
        viewModel.teamInvitationFlow.onEach {
            // Each value starts its own coroutine, which waits until the view is started. A value
            // that arrives while the view is stopped is shown once the view starts again.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                binding.tvUnreadCount.isVisible = true
                binding.tvUnreadCount.text = it.toString()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun gotoAvatarGuide() {
        // The flag is set before the activity finishes.
        GuideConfig.setTeamGuideShowed(true)
        requireActivity().finish()
    }
}
