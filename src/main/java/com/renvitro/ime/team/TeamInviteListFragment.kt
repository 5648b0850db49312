/*
 * Shows a team's pending invitations as an Epoxy list built from the TeamInviteViewModel state,
 * where each row can cancel that one member's invite. The view model comes from existingViewModel,
 * so it is shared with an earlier screen rather than created here. On each state change, the
 * controller rebuilds the rows, sets whether the title bar's right text is visible, and adds an
 * empty placeholder when no invites are left.
 */
package com.renvitro.ime.team

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.team.databinding.FragmentTeamInviteListBinding
import com.renvitro.ime.team.model.invitingTeamMember

class TeamInviteListFragment :
    MarvelFragment<FragmentTeamInviteListBinding, TeamInviteViewModel>() {
    override val viewModel: TeamInviteViewModel by existingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text stays hidden until the first state render, which shows it only when at least
        // one invite is listed.
        binding.titleBar.rightTextVisible = false
        binding.titleBar.setRightTextClickListener { viewModel.cancelInvite() }
    }

    override fun epoxyController(): EpoxyController =
        stateController(viewModel) { state ->
            state.allInvitingMembers?.forEach { member ->
                invitingTeamMember {
                    // The user id serves as the Epoxy model id, so two members with the same id
                    // would clash.
                    id(member.userId)
                    name(member.shownName)
                    avatar(member.avatar)
                    cancelInviteClickListener { _ ->
                        viewModel.cancelInvite(listOf(member.userId))
                    }
                }
            }

            // A null list and an empty list both count as empty, which hides the right text and
            // adds the placeholder.
            val isEmpty = state.allInvitingMembers.isNullOrEmpty()
            binding.titleBar.rightTextVisible = !isEmpty
            EmptyState(R.drawable.img_default_empty_contact, R.string.contacts_text_nomember)
                .id("empty member")
                .addIf(isEmpty, this)
        }
}
