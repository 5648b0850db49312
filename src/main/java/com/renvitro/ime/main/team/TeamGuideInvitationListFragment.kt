/*
 * Shows pending team invitations during a guide flow and lets the user join, delete or reject each
 * one, or skip ahead. The view model's invitation flow feeds a MultiTypeAdapter that renders
 * invitations plus an empty placeholder. When no invitations remain and no join is under way, the
 * guide is marked shown and the activity finishes. A successful join flags the switch-account
 * guide, opens the welcome screen with the team name and switches the current team. Delete and
 * reject results only show toasts, and network errors get a dedicated dialog for the team-join
 * count limit.
 */
package com.renvitro.ime.main.team

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.adapter.EmptyContent
import com.renvitro.ime.common.adapter.EmptyViewBinder
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.time.TeamInviteTimeFormatter
import com.renvitro.ime.common.view.showCommonDialogA
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.FragmentTeamGuideInvitationListBinding
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TeamGuideInvitationListFragment : BaseViewInitFragment<FragmentTeamGuideInvitationListBinding>() {
    /**
     * Set to true once the user confirms a join and never reset here, so an empty list after
     * joining does not finish the activity before the join result navigates.
     */
    private var isJoining = false
    private val viewModel by fragmentViewModel(TeamInvitationListViewModel::class)
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first read in
     * onViewCreated.
     */
    private val timeFormatter by lazy { TeamInviteTimeFormatter(requireContext()) }
    private val adapter = MultiTypeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvSkip.singleClick { gotoAvatarGuide() }
        }
        // The binder takes three callbacks in order: join click, delete, and reject. Joining is
        // gated by the view model's function permission before any dialog appears.
        adapter.register(TeamInvitation::class.java, TeamInvitationViewBinder(timeFormatter, {
            //判断团队功能，点击加入团队
            if (!viewModel.getFunctionPermission().joinTeamEnable) {
                // The cast is to a nullable type, so if the route resolves to null the click does
                // nothing.
                val planProvider = "/plan/default".toRoute() as IPlanProvider?
                planProvider?.startPlan(requireContext(), viewModel.getFunctionPermission().disableHint)
            } else {
                showJoinDialog(it)
            }
        }, {
            viewModel.delete(it)
        }, {
            showRejectDialog(it)
        }))
        adapter.register(EmptyContent::class.java, EmptyViewBinder(
            emptyImg = R.drawable.img_default_empty,
            emptyText = R.string.no_team_invitation
        ))
        binding.apply {
            rvTeams.layoutManager = LinearLayoutManager(requireContext())
            rvTeams.adapter = adapter
        }
        viewModel.invitationsFlow.flowWithLifecycle(lifecycle).onEach {
            val datas = it.filterIsInstance<TeamInvitation>()
            // Items other than TeamInvitation, such as an EmptyContent placeholder, are ignored
            // here. For example, a list holding only EmptyContent counts as empty and ends the
            // guide unless a join is in progress.
            if (datas.isEmpty() && !isJoining) {
                gotoAvatarGuide()
                return@onEach
            }
            adapter.items = it
            adapter.notifyDataSetChanged()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // drop(1) skips the first emitted value, so only later results drive navigation or toasts;
        // filterNotNull ignores cleared values.
        viewModel.joinTeamSuccessFlow.drop(1).filterNotNull().onEach {
            GuideConfig.setSwitchAccountGuideShow(true)
            gotoWelcomeGuide(it.name)
            viewModel.changeTeam(it.id)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.deleteTeamSuccessFlow.drop(1).filterNotNull().onEach { toast(getString(R.string.invitation_deleted)) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.rejectTeamSuccessFlow.drop(1).filterNotNull().onEach { toast(getString(R.string.invitation_rejected)) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Loading is dismissed first on any error. The count-limit case shows the server message,
        // falling back to an empty string, and all other errors go to the shared handler.
        registerCommonNetState(viewModel) {
            dismissLoading()
            val error = it.t
            if (error is NetworkApiException && error.code == BaseCode.TEAM_JOIN_COUNT_LIMIT) {
                showTeamCountLimitDialog(error.message ?: "")
            } else {
                ExceptionHandler.handle(requireContext(), error)
            }
        }
    }

    /**
     * Ends the guide by marking it shown and closing the hosting activity, not by navigating.
     */
    private fun gotoAvatarGuide() {
        GuideConfig.setTeamGuideShowed(true)
        requireActivity().finish()
    }

    private fun gotoWelcomeGuide(teamName: String) {
        GuideConfig.setTeamGuideShowed(true)
        val bundle = Bundle()
        // The welcome destination must read the team name under this exact key.
        bundle.putString("teamName", teamName)
        findNavController().navigate(R.id.action_teamInvitationListFragment_to_teamGuideWelcomeFragment, bundle)
    }

    private fun showJoinDialog(teamInvitation: TeamInvitation) {
        requireContext().showCommonDialogABTitle(
            content = getString(R.string.team_join_confirm, teamInvitation.team.name),
            cancelText = getString(R.string.join), confirmText = getString(R.string.cancel), onCancel = {
                isJoining = true
                viewModel.join(teamInvitation)
            })
    }

    private fun showRejectDialog(teamInvitation: TeamInvitation) {
        requireContext().showCommonDialogABTitle(
            content = getString(R.string.team_reject_confirm),
            cancelText = getString(R.string.reject_invitation),
            confirmText = getString(R.string.cancel),
            onCancel = { viewModel.reject(teamInvitation) })
    }

    private fun showTeamCountLimitDialog(errorMsg: String) {
        requireContext().showCommonDialogA(
            getString(R.string.team_count_limit), errorMsg,
            getString(R.string.ok)
        )
    }
}
