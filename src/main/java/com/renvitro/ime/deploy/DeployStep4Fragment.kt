/*
 * Shows the last deploy step: a rounded QR code for the team invite link, an invite button that
 * opens a share dialog, and a start button that finishes the activity. The QR code and the share
 * dialog both read the first value in the replay cache of the shared view model's teamInviteLink,
 * so that flow must have emitted before this view is created.
 */
package com.renvitro.ime.deploy

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.deploy.databinding.FragmentDeployStep4Binding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 部署第四步
 */
class DeployStep4Fragment : BaseViewInitFragment<FragmentDeployStep4Binding>() {

    /**
     * 共享viewModel
     */
    private val viewModel: DeployViewModel by existingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvInvite.singleClick {
            showShareDialog()
        }
        binding.tvStart.singleClick {
            activity?.finish()
        }
        // Reads the replay cache directly instead of collecting the flow, so the link is taken
        // once and is not refreshed while this view lives.
        val teamInviteLink = viewModel.teamInviteLink.replayCache[0]
        // If no provider resolves for this route, the safe call leaves qrcode null.
        val qrcode = toRoute<IMainProvider>("/main/default")
            ?.generateInviteQrCode(
                requireContext(),
                teamInviteLink.link,
                resources.getDimensionPixelSize(R.dimen.size_invite_qrcode)
            )
        // The corner radius is 8 converted by getDp, and the code's pixel size comes from
        // size_invite_qrcode.
        Glide.with(requireContext())
            .load(qrcode)
            .transform(RoundedCorners(getDp(8)))
            .into(binding.ivQrcode)
    }

    private fun showShareDialog() {
        // Reads the cache again at click time, so the dialog gets the cache's first link.
        val teamInviteLink = viewModel.teamInviteLink.replayCache[0]
        toRoute<IMainProvider>("/main/default")
            ?.showTeamInviteShareDialog(childFragmentManager, teamInviteLink)
    }
}
