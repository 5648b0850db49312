/*
 * Lists a team's admins, lets the user add one by picking a member in another screen, and lets the
 * user select admins in edit mode and remove them after a confirm dialog. The view model holds the
 * admin list, the selected ids and the edit flag. Clicks and the pick result call into the view
 * model, and each state change rebuilds the rows and resets the toolbar views in epoxyController.
 * Add and delete results come back through onAsync, which shows a toast on success.
 */
package com.renvitro.ime.main.team

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.utils.contract.TeamMemberSingleChoiceContract
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.FragmentTeamAdminBinding
import com.renvitro.ime.res.contact.model.ContactItem
import com.renvitro.ime.res.contact.model.ContactItemModel_
import kotlinx.coroutines.launch

class TeamAdminFragment : MarvelFragment<FragmentTeamAdminBinding, TeamAdminViewModel>() {

    /**
     * existingViewModel takes a view model already created in the host activity's scope rather
     * than making a new one, so this screen shares state with that activity.
     */
    override val viewModel: TeamAdminViewModel by existingViewModel()

    /**
     * The launcher is registered as a field because Activity Result launchers must be registered
     * before the fragment starts. A null or empty result, as when the picker is closed without a
     * choice, adds nothing.
     */
    private val teamMemberChoiceLauncher =
        registerForActivityResult(TeamMemberSingleChoiceContract()) {
            if (!it.isNullOrEmpty()) {
                viewModel.addTeamAdmin(it)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ivAdd.singleClick { handleAddTeamAdmin() }
            tvCancel.singleClick { viewModel.resetCheckState() }
            tvCheckAll.singleClick { viewModel.toggleCheckAll() }
            tvDone.singleClick { showDeleteTeamAdminsDialog() }
            recyclerView.addSimpleLineDecoration()
        }

        // The uniqueOnly key fires the toast once per result, so it does not repeat when the view
        // is recreated with the same state.
        viewModel.onAsync(
            TeamAdminState::addAsync,
            uniqueOnly("add")
        ) { toast(R.string.mine_toast_addedmanager) }

        viewModel.onAsync(
            TeamAdminState::deleteAsync,
            uniqueOnly("delete")
        ) { toast(R.string.mine_toast_removedmanager) }
    }

    /**
     * This builder runs on every state change, so it sets view visibility and labels as well as
     * building the row models.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        val selectedIds = state.selectedAdminIds
        val isEdit = state.isEditMode
        binding.groupEdit.isVisible = isEdit
        binding.titleBar.isBackVisible = !isEdit
        binding.ivAdd.isVisible = !isEdit
        if (isEdit) {
            // With admins 1 and 2, selecting {1,2} shows unselect-all and selecting {1} shows
            // choose-all. With no admins, containsAll on an empty list is true, so the label reads
            // unselect-all.
            binding.tvCheckAll.text = if (selectedIds.containsAll(state.teamAdmins.map { it.userId })) {
                getString(R.string.unselect_all)
            } else {
                getString(R.string.choose_all)
            }
            binding.tvSelectedCount.text =
                getString(R.string.select_member_count, selectedIds.size)
            binding.tvDone.text =
                getString(R.string.mine_button_removemanager_enable, selectedIds.size)
            // Remove stays disabled while nothing is selected, so the delete dialog cannot open
            // with an empty selection.
            binding.tvDone.isEnabled = selectedIds.isNotEmpty()
        }
        state.teamAdmins.forEach { contact ->
            val checkState = if (state.selectedAdminIds.contains(contact.userId)) {
                ContactItem.CheckState.Checked
            } else {
                ContactItem.CheckState.UnChecked
            }
            // Rows are keyed by userId, so Epoxy diffs them per user, and two admins sharing a
            // userId would get the same model id.
            ContactItemModel_()
                .id(contact.userId)
                .name(contact.shownName)
                .memberType(contact.memberType)
                .avatar(contact.avatar)
                .checkState(checkState)
                .clickListener { viewModel.toggleCheckState(contact.userId) }
                .addTo(this)
        }

        if (state.teamAdmins.isEmpty()) {
            add(
                EmptyItemModel_().apply {
                    id("empty")
                    image(R.drawable.img_default_empty_contact)
                    text(R.string.mine_text_nomanager)
                    action(R.string.mine_button_addmanager)
                    actionClickListener {
                        // This does the same launch as the add button, but without the limit
                        // check.
                        teamMemberChoiceLauncher.launch(1)
                    }
                }
            )
        }
    }

    private fun handleAddTeamAdmin() {
        // The limit check runs in lifecycleScope, so it is cancelled if the fragment is destroyed.
        // At the limit, the user gets a dialog instead of the picker.
        lifecycleScope.launch {
            if (viewModel.isMaxTeamAdmin()) {
                showMaxTeamAdminDialog()
            } else {
                teamMemberChoiceLauncher.launch(1)
            }
        }
    }

    private fun showDeleteTeamAdminsDialog() {
        // Only the confirm button carries an action, deleteTeamAdmins, so cancelling leaves the
        // selection as it is.
        requireContext().showCommonDialogABTitle(
            getString(R.string.mine_title_removedmanager),
            getString(R.string.mine_description_removedmanager),
            getString(R.string.mine_button_removedmanagerremove),
            getString(R.string.mine_button_removedmanagercancel),
            { viewModel.deleteTeamAdmins() },
        )
    }

    private fun showMaxTeamAdminDialog() {
        // No callback is passed, so closing this dialog only dismisses it.
        requireContext().showCommonDialogABTitle(
            getString(R.string.mine_title_maxmanager),
            getString(R.string.mine_description_maxmanager),
            null,
            getString(R.string.mine_button_maxmanager),
        )
    }
}
