/*
 * Shows the settings screen for one chat contact as a five-column grid list that is rebuilt from
 * the view model's state on each change. Deleted team contacts get only a clear-history entry.
 * Other contacts get an avatar row, a mute toggle, a chat background entry, clear history, a
 * complaint entry and retract-all. Clear and retract open confirmation dialogs that call the view
 * model, and the async results are observed in onViewCreated to show a toast. Retract is first
 * checked against the function permission and, if disabled, is handed to a plan provider instead.
 */
package com.renvitro.ime.chat.contact

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.res.common.model.ColorDivider
import com.renvitro.ime.res.common.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.common.model.TitleContentItem
import com.renvitro.ime.res.common.model.ToggleItem
import com.renvitro.ime.res.common.model.WarningTextItem
import com.renvitro.ime.res.group.model.AvatarNameItem
import com.renvitro.ime.res.group.model.EmptyAvatarNameItem

class ContactInfoFragment : SimpleMarvelFragment<ContactInfoViewModel>() {
    /**
     * Scoped to this fragment through fragmentViewModel, so it lives as long as the fragment.
     */
    override val viewModel: ContactInfoViewModel by fragmentViewModel()

    /**
     * The same colour resource also becomes the list background in onViewCreated.
     */
    override fun navigationColor() = R.color.f5

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.title = getString(R.string.messages_title_messagemanagement)
        // Five columns, so any item with span(5) takes a full row, while items without a span take
        // one cell.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.setBackgroundResource(navigationColor())
        // uniqueOnly with a distinct key per subscription keeps each toast from being replayed for
        // an already-seen success when the view is recreated.
        viewModel.onAsync(ContactInfoState::clearAsync, uniqueOnly("clear")) { toast(R.string.clear_chat_record_done) }
        viewModel.onAsync(ContactInfoState::retractAsync, uniqueOnly("retract")) { toast(R.string.retract_all_message_done) }
    }

    /**
     * Nothing is rendered until the state holds a contact.
     */
    override fun epoxyController() = stateController(viewModel) { state ->
        val contact = state.contact ?: return@stateController
        // A deleted team contact only offers clearing the chat history
        val isDeletedTeamContact = contact.teamId > 0 && contact.isDeleted
        // Ids such as "space1" and "clear" appear in both branches, which is fine because only one
        // branch builds models per pass.
        if (isDeletedTeamContact) {
            SpaceItem(12.dp)
                .span(5)
                .id("space1")
                .addTo(this)

            TitleContentItem(R.string.messages_button_clearmessagehistory, null, false)
                .span(5)
                .onClick { clearAllRecordsWarning() }
                .id("clear")
                .addTo(this)
        } else {
            SpaceItem(12.dp)
                .span(5)
                .id("space1")
                .addTo(this)

            // Keyed by userId, so the avatar cell keeps its identity across rebuilds for the same
            // contact.
            AvatarNameItem(avatar = contact.avatar, contact.shownName)
                .id(contact.userId)
                .addTo(this)

            // Has no avatar or name, only an add icon. Tapping it opens group creation in
            // add-members mode with this contact preset.
            AvatarNameItem(null, null, R.drawable.ic_add_group_member)
                .onClick {
                    withRoute("/group/creteGroupActivity")
                        .withBoolean("addMembers", true)
                        .withString("addMemberId", contact.userId)
                        .navigation()
                }
                .id("add member")
                .addTo(this)

            // The avatar and add cells take one column each, and these three empty cells fill the
            // row: 1 + 1 + 3 = 5.
            repeat(3) {
                EmptyAvatarNameItem()
                    .id("stub$it")
                    .addTo(this)
            }

            ColorDivider(Color.WHITE)
                .span(5)
                .id("space2")
                .addTo(this)

            SpaceItem(12.dp)
                .span(5)
                .id("space3")
                .addTo(this)

            // Starts from the contact's current mute flag and passes each toggle change to the
            // view model.
            ToggleItem(R.string.messages_text_mutenotification, 0, contact.isMuteImMsg)
                .onCheckedChange(viewModel::toggleMuteContact)
                .span(5)
                .id("messages mute")
                .addTo(this)

            LineDivider()
                .span(5)
                .id(0L)
                .addTo(this)

            TitleContentItem(R.string.messages_item_background, null)
                .span(5)
                .onClick {
                    // Forwards the hosting activity's intent extras as navigation arguments, so
                    // the background screen gets the same arguments this screen was opened with.
                    findNavController().navigate(R.id.chatRecordBkgSettingFragment, requireActivity().intent.extras)
                }
                .id("chat background")
                .addTo(this)

            SpaceItem(12.dp)
                .span(5)
                .id("space4")
                .addTo(this)

            TitleContentItem(R.string.messages_button_clearmessagehistory, null, false)
                .span(5)
                .onClick { clearAllRecordsWarning() }
                .id("clear")
                .addTo(this)

            SpaceItem(12.dp)
                .span(5)
                .id("space5")
                .addTo(this)

            TitleContentItem(R.string.messages_item_complain, null)
                .span(5)
                .onClick {
                    // Opens the settings activity at the "feedbackClassify" page through
                    // Mavericks.KEY_ARG, with action 1 and the contact's userId as extraId.
                    withRoute("/setting/settingActivity")
                        .withString(Mavericks.KEY_ARG, "feedbackClassify")
                        .withInt("action", 1)
                        .withString("extraId", contact.userId)
                        .navigation()
                }
                .id("feedback")
                .addTo(this)

            SpaceItem(12.dp)
                .span(5)
                .id("space6")
                .addTo(this)

            WarningTextItem(R.string.retract_all_messages)
                .span(5)
                .onClick { retractAllRecordsWarning() }
                .id("retract")
                .addTo(this)
        }
    }

    private fun retractAllRecordsWarning() {
        // When retracting is not allowed, no dialog is shown, and the permission's disableHint
        // goes to the "/plan/default" provider.
        if (!viewModel.getFunctionPermission().retractMsgEnable) {
            // If the fragment has no activity, or the route yields no provider, nothing happens,
            // but the method still returns.
            activity?.let {
                (toRoute("/plan/default") as IPlanProvider?)?.startPlan(
                    it,
                    viewModel.getFunctionPermission().disableHint,
                )
            }
            // Returning here keeps the confirmation dialog from appearing when retracting is
            // disabled.
            return
        }
        requireContext().showCommonDialogABTitle(
            title = getString(R.string.retract_all_messages),
            content = getString(R.string.retract_all_message_warning),
            confirmText = getString(R.string.retract_all_message_confirm),
            cancelText = getString(R.string.messages_button_cancelclearmessagehistoryclear),
            onConfirm = {
                viewModel.retractAllRecords()
            },
        )
    }

    /**
     * Unlike retract, clearing has no permission check and goes straight to the confirmation
     * dialog.
     */
    private fun clearAllRecordsWarning() {
        requireContext().showCommonDialogABTitle(
            title = getString(R.string.messages_title_clearmessagehistory),
            content = getString(R.string.messages_description_clearmessagehistory),
            confirmText = getString(R.string.messages_button_clearmessagehistoryclear),
            cancelText = getString(R.string.messages_button_cancelclearmessagehistoryclear),
            onConfirm = {
                viewModel.clearAllRecords()
            },
        )
    }

    companion object {
        private const val GRID_COUNT = 5
    }
}
