/*
 * Shows a group's member list with a search box: each text change sends the trimmed query to
 * GroupMemberViewModel, and stateController rebuilds the rows whenever the state changes. When the
 * state has a non-empty searchKey, only searchedResults are listed with highlighted names;
 * otherwise every entry of groupMembers is listed. Tapping any row routes to the contact detail
 * screen with the member's id, team id and name.
 */
package com.renvitro.ime.group.member

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.extensions.highlightHitInfo
import com.renvitro.ime.common.extensions.getShownMemberType
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.group.R
import com.renvitro.ime.group.databinding.FragmentGroupMemberBinding
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.contact.model.GroupMemberItemModel_

class GroupMemberFragment : MarvelFragment<FragmentGroupMemberBinding, GroupMemberViewModel>() {

    override val viewModel: GroupMemberViewModel by fragmentViewModel()
    override val showOverScroll = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addSimpleLineDecoration()

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon follows the raw text, so a query of only spaces still shows it
                // even though the trimmed query sent on the next line is empty.
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Runs on every change, including the empty text set by the clear button, so
                // clearing sends an empty query down this same path.
                viewModel.searchContact(s?.trim()?.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.ivClear.singleClick {
            // Emptying the field fires onTextChanged above, which hides this icon and passes the
            // empty query on.
            binding.etSearch.setText(null)
        }
    }

    /**
     * Nothing is built until groupMembers is non-null.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        val groupMembers = state.groupMembers ?: return@stateController

        // The count is taken from the full member list, so it stays the same while a search
        // narrows the rows.
        binding.titleBar.title = getString(R.string.group_member_with_count,groupMembers.size)

        // A non-empty searchKey switches to search mode; this branch always returns, so search
        // results and the full list are never shown together.
        if (!state.searchKey.isNullOrEmpty()) {
            state.searchedResults?.forEach {
                val groupMember = it.contact
                val teamId = groupMember.teamId
                // Only the highlighted name goes into the row; the route below still gets the
                // plain shownName.
                val (shownName, _) = it.highlightHitInfo(requireContext())
                GroupMemberItemModel_()
                    .id(groupMember.userId)
                    .name(shownName)
                    .avatar(groupMember.avatar)
                    .memberType(groupMember.getShownMemberType(state.teamIdOfGroup, viewModel.myTeamId))
                    .clickListener { _ ->
                        withRoute("/contact/contactDetailActivity")
                            .withString("user_id", groupMember.userId)
                            .withLong("user_team_id", teamId)
                            .withString("user_source", "group")
                            .withString("user_group_name", groupMember.shownName)
                            .navigation()
                    }.addTo(this)
            }

            // While a search is still running the empty state is held back, so "no result" is not
            // shown for an unfinished query.
            if (state.isSearching) {
                return@stateController
            }

            // Covers both null and empty results; the message embeds searchKey and is tinted with
            // mainColor.
            if (state.searchedResults.isNullOrEmpty()) {
                EmptyState(
                    imageRes = R.drawable.img_default_empty,
                    msg = getString(R.string.messages_text_search_noresult, state.searchKey)
                        .toClickableSpannable(requireContext().getColor(R.color.mainColor))
                ).id("empty").addTo(this)
            }

            return@stateController
        }

        // Default mode: one row per member, keyed by userId as in search mode.
        groupMembers.forEach {
            val contact: Contact = it.contact
            val teamId = contact.teamId

            GroupMemberItemModel_()
                .id(contact.userId)
                .name(contact.shownName)
                .avatar(contact.avatar)
                .memberType(contact.getShownMemberType(state.teamIdOfGroup, viewModel.myTeamId))
                .clickListener { _ ->
                    withRoute("/contact/contactDetailActivity")
                        .withString("user_id", contact.userId)
                        .withLong("user_team_id", teamId)
                        .withString("user_source", "group")
                        .withString("user_group_name", contact.shownName)
                        .navigation()
                }.addTo(this)
        }

    }
}
