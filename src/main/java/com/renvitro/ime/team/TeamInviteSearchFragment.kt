/*
 * Lets the user type a phone number with a picked country code, shows the one matching contact and
 * invites them. The typed text and country code feed TeamInviteSearchViewModel's search, and its
 * contact, checked against the member and inviting ids of the shared TeamInviteViewModel, drives
 * one list item and the invite button's enabled state. A successful invite asks the parent view
 * model to refresh its inviting members. A QR code link in state opens the team QR route.
 */
package com.renvitro.ime.team

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.hideKeyboard
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.contract.CountryCodePickerContract
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.res.team.model.TeamInviteMemberItem
import com.renvitro.ime.res.team.model.teamInviteMemberItem
import com.renvitro.ime.team.databinding.FragmentTeamInviteSearchBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TeamInviteSearchFragment :
    MarvelFragment<FragmentTeamInviteSearchBinding, TeamInviteSearchViewModel>() {
    override val viewModel: TeamInviteSearchViewModel by fragmentViewModel()
    private val parentViewModel: TeamInviteViewModel by existingViewModel()
    /**
     * A null or empty picker result leaves the current country code unchanged.
     */
    private val countryCodeLauncher = registerForActivityResult(CountryCodePickerContract()) {
        if (it.isNullOrEmpty()) return@registerForActivityResult
        viewModel.setCountryCode(it)
    }

    override fun initImmersionBar() {
        // The bottom group is hidden while the soft keyboard is up and shown again when it closes.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.status_bar_color)
            .statusBarDarkFont(resources.getBoolean(R.bool.status_bar_dark_font))
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .setOnKeyboardListener { isPopup, _ ->
                binding.groupBottomMore.visibility =
                    if (isPopup) View.GONE else View.VISIBLE
            }.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text is read from state once here. Later changes arrive through the countryCode
        // subscription below.
        binding.tvCountryCode.text = withState(viewModel) { it.countryCode }

        binding.tvCountryCode.singleClick {
            countryCodeLauncher.launch(Unit)
        }
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit triggers a search, including clearing the field. A null Editable searches
            // the empty string.
            override fun afterTextChanged(s: Editable?) {
                binding.ivClear.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                viewModel.search(s?.toString() ?: "")
            }
        })

        binding.tvInvite.singleClick {
            viewModel.invite()
        }
        binding.ivClear.singleClick {
            // Setting null text fires afterTextChanged, which hides this icon and searches the
            // empty string.
            binding.etPhone.setText(null)
        }

        binding.ivInviteList.singleClick { findNavController().navigate(R.id.teamInviteListFragment) }
        binding.ivTeamQrcode.singleClick {
            viewModel.getTeamQRCode()
        }

        // uniqueOnly keeps the toast and refresh from running again for an invite result already
        // delivered to this subscription.
        viewModel.onAsync(
            TeamInviteSearchState::inviteAsync,
            uniqueOnly("invite"),
            onSuccess = {
                parentViewModel.refreshInvitingMembers()
                toast(R.string.invite_success)
            }
        )

        viewModel.onEach(TeamInviteSearchState::countryCode, uniqueOnly("country code")) {
            binding.tvCountryCode.text = it
            // Re-run the search so the current input is matched with the new country code
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                viewModel.search("")
                viewModel.search(binding.etPhone.text.toString())
            }
        }

        viewModel.onEach(TeamInviteSearchState::teamQRCodeLink, uniqueOnly("team code")) {
            // A null link means no QR code is loaded yet, so there is nothing to open.
            if (it == null) return@onEach
            withRoute("/main/team/teamQrcode")
                .withParcelable(TeamInviteLink::class.qualifiedName, it)
                .navigation()
        }

        recyclerView.setOnTouchListener { v, _ ->
            requireContext().hideKeyboard(v)
            // Returning false lets the touch continue to the list, so it still scrolls after
            // hiding the keyboard.
            false
        }
    }

    /**
     * Rebuilds whenever either the parent state or the search state changes.
     */
    override fun epoxyController(): EpoxyController = stateController(parentViewModel, viewModel) { state, searchState ->
        val contact = searchState.contact
        // With no contact there is no item to draw, and invite stays disabled.
        if (contact == null) {
            binding.tvInvite.isEnabled = false
            return@stateController
        }

        // The order of the cases decides the status. The current user is always Accepted. A
        // pending invite outranks membership, so an id found in both allInvitingMemberIds and
        // memberIds shows Inviting.
        val status = when {
            contact.userId == commonPreference.userId -> TeamInviteMemberItem.ContactState.Accepted
            state.allInvitingMemberIds.contains(contact.userId) ->
                TeamInviteMemberItem.ContactState.Inviting
            state.memberIds.contains(contact.userId) ->
                TeamInviteMemberItem.ContactState.Accepted
            else -> TeamInviteMemberItem.ContactState.Normal
        }

        teamInviteMemberItem {
            // Keying the item on the user id keeps it stable across rebuilds.
            id(contact.userId.hashCode())
            checkState(TeamInviteMemberItem.CheckState.Gone)
            name(contact.shownName)
            phone(contact.phone)
            avatar(contact.avatar)
            inviteState(status)
        }

        // Only Accepted, meaning the current user or an existing member, disables invite. Inviting
        // and Normal leave it enabled.
        binding.tvInvite.isEnabled = status != TeamInviteMemberItem.ContactState.Accepted
    }
}
