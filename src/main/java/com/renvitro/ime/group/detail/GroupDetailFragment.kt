/*
 * Renders a group's detail screen as an Epoxy grid built from GroupDetailViewModel state, and
 * turns the view model's async results into navigation and toasts. onViewCreated sets up the
 * five-column layout and subscribes to the exit, retract, clear, chat-record and invite-link
 * results. epoxyController rebuilds the rows on each state change: the member grid, the group
 * settings, the message settings, feedback, and the dismiss or quit actions. Each add* helper
 * appends rows to the controller in call order, so the order of calls in epoxyController is the
 * on-screen order. The GroupPermission flags decide which rows appear and which of them respond to
 * taps.
 */
package com.renvitro.ime.group.detail

import com.airbnb.mvrx.RedeliverOnStart
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.datasource.role.GroupPermission
import com.renvitro.ime.group.R
import com.renvitro.ime.group.model.LookAllMembersItem
import com.renvitro.ime.group.model.TitleAvatarItem
import com.renvitro.ime.res.common.model.ColorDivider
import com.renvitro.ime.res.common.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.common.model.TitleContentItem
import com.renvitro.ime.res.common.model.TitleIconItem
import com.renvitro.ime.res.common.model.ToggleItem
import com.renvitro.ime.res.common.model.WarningTextItem
import com.renvitro.ime.res.group.model.AvatarNameItem
import com.renvitro.ime.res.group.model.EmptyAvatarNameItem

/**
 * Each build renders this screen as a five-column grid. Full-width rows use span(GRID_COUNT), and
 * member avatars fill one cell each.
 */
class GroupDetailFragment : SimpleMarvelFragment<GroupDetailViewModel>() {
    override val viewModel: GroupDetailViewModel by fragmentViewModel()
    /**
     * Counter that supplies ids for spacers, dividers and empty cells. It is never reset, so these
     * models get a new, unique id on every build. The rows with content use fixed string ids
     * instead.
     */
    private var autoIncreaseId: Long = 0

    /**
     * The same colour resource is also used as the list background in onViewCreated.
     */
    override fun navigationColor() = R.color.f5

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The span count must match GRID_COUNT, because every full-width row asks for
        // span(GRID_COUNT).
        binding.recyclerView.layoutManager = GridLayoutManager(context, GRID_COUNT)

        binding.recyclerView.setBackgroundResource(navigationColor())

        // RedeliverOnStart replays a successful exit each time the fragment starts again, so the
        // screen never comes back showing a group the user has left. Success opens the main screen
        // through the app provider, and nothing happens if that route does not resolve.
        viewModel.onAsync(GroupDetailState::exitGroupAsync, RedeliverOnStart) {
            ("/app/default".toRoute() as IAppProvider?)?.startMain(requireContext(), true)
        }

        // uniqueOnly delivers each distinct success value only once, even across restarts; the key
        // only has to differ from the other subscriptions.
        viewModel.onAsync(
            GroupDetailState::retractAsync,
            uniqueOnly("retract")
        ) {
            toast(R.string.retract_all_message_done)
            // The retract async is reset right after the toast is shown.
            viewModel.resetRetractAsync()
        }

        viewModel.onAsync(
            GroupDetailState::clearRecordAsync,
            uniqueOnly("clear")
        ) {
            toast(R.string.clear_chat_record_done)
        }

        // The success value is the group id that is passed to the chat screen.
        viewModel.onAsync(
            GroupDetailState::gotoChatRecordAsync,
            uniqueOnly("chat record")
        ) { groupId ->
            if (arguments?.getBoolean("fromChatRecord") == true) {
                // When this screen was opened from a chat record, the chat already lies behind it,
                // so finishing the activity returns there instead of starting a second chat.
                activity?.finish()
            } else {
                ("/chat/default".toRoute() as IChatProvider?)
                    ?.startChatActivity(requireActivity(), groupId, ContactableType.GROUP)
            }
        }

        // A null link is ignored. A non-null one is copied field by field into the network
        // GroupInviteLink entity and sent to the QR code screen. The entity's qualified class name
        // is the bundle key.
        viewModel.onEach(GroupDetailState::groupInviteLink, uniqueOnly("group link")) { groupLink ->
            groupLink?.run {
                val groupInviteLink = com.renvitro.ime.datasource.network.entity.GroupInviteLink(
                    groupId,
                    groupName,
                    link,
                    expiration,
                    audit
                )
                // The parcelable key is the entity class's qualified name, so the receiving screen
                // must read it with that same key.
                withRoute("/main/groupQrcode")
                    .withParcelable(
                        com.renvitro.ime.datasource.network.entity.GroupInviteLink::class.qualifiedName,
                        groupInviteLink
                    )
                    .navigation()
            }
        }
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        if (state.meNotInGroup) {
            // A user who is no longer in the group gets only a title and the clear-history row;
            // every other row is skipped.
            binding.titleBar.title = getString(R.string.contacts_title_groupinfo_leave)
            SpaceItem(12.dp).span(GRID_COUNT).id(autoIncreaseId++).addTo(this)
            TitleContentItem(R.string.messages_button_clearmessagehistory, null, false).span(GRID_COUNT)
                .onClick { clearChatRecordsWarning() }
                .id("clear records")
                .addTo(this)
            return@stateController
        }

        // If the group, its members or the current user is missing, the build returns early and
        // the list stays empty until state fills in.
        val group = state.groupWithMembers?.group ?: return@stateController
        val groupPermission = state.groupPermission
        // An empty member list counts as missing, so the screen never shows a group with no
        // members.
        val members = state.groupWithMembers.members.takeIf { it.isNotEmpty() } ?: return@stateController
        val me = state.me ?: return@stateController

        // The member count from the state fills the title's format argument.
        binding.titleBar.title = getString(R.string.contacts_title_groupinfo, members.size)

        SpaceItem(12.dp).span(GRID_COUNT).id(autoIncreaseId++).addTo(this)

        // 1. add group members
        addGroupMembers(this, group.id, members, groupPermission)

        // 2. add normal settings
        SpaceItem(12.dp).id(autoIncreaseId++).addTo(this)

        // Avatar, name, QR code, management and nickname form one block. The QR code and
        // management rows each add their own leading divider only when they are shown.
        addGroupAvatar(this, group.id, group.avatar, groupPermission)
        addGroupName(this, group.id, group.name, groupPermission)

        // The team is passed so the QR row can check the team type.
        addGroupQrcode(this, state.team, groupPermission)
        addGroupManage(this, group.id, groupPermission)
        LineDivider().span(GRID_COUNT).id(autoIncreaseId++).addTo(this)
        addGroupNickname(this, group.id, me.name)

        // 3. messages settings
        SpaceItem(12.dp).id(autoIncreaseId++).addTo(this)
        // Mute state comes from the group entity on each build, so the toggle reflects the latest
        // state.
        addMessagesMute(this, group.isMuteImMsg)
        LineDivider().span(GRID_COUNT).id(autoIncreaseId++).addTo(this)
        addChatBackground(this)
        SpaceItem(12.dp).id(autoIncreaseId++).addTo(this)
        addChatClearRecords(this)

        // 4. feedback
        SpaceItem(12.dp).id(autoIncreaseId++).addTo(this)
        // The feedback row carries the group id to the settings screen.
        addFeedBack(this, group.id)

        // 5. danger
        addDismissAndQuitGroup(this, groupPermission)
    }

    /**
     * Fills the top of the grid with at most ten cells: member avatars first, then the add and
     * remove buttons. Empty cells then pad the grid to a whole row of five or to two rows. A
     * see-all row follows if members were cut off.
     */
    private fun addGroupMembers(
        controller: EpoxyController,
        groupId: String,
        members: List<GroupMember>,
        groupPermission: GroupPermission
    ) {
        var valid = 0
        // Ten cells means two full rows. Each enabled add or remove button takes one cell from the
        // member budget.
        var maxMember = 10
        if (groupPermission.addMemberEnable) {
            maxMember--
        }
        if (groupPermission.removeMemberEnable) {
            maxMember--
        }
        // For example, with both buttons enabled maxMember is 8, so at most 8 avatars appear and
        // the add and remove cells bring valid to 10.
        members.take(maxMember).forEach { member ->
            valid++
            AvatarNameItem(member.avatar, member.shownName)
                .onClick {
                    // The shown name is also passed as the group name field for the contact
                    // screen.
                    withRoute("/contact/contactDetailActivity")
                        .withString("user_id", member.userId)
                        .withLong("user_team_id", member.teamId)
                        .withString("user_source", "group")
                        .withString("user_group_name", member.shownName)
                        .navigation()
                }
                .id(member.userId)
                .addTo(controller)
        }
        if (groupPermission.addMemberEnable) {
            valid++
            AvatarNameItem(null, getString(R.string.screens_a_add), R.drawable.ic_add_group_member)
                .onClick {
                    // The true flag opens the member editor in add mode; the delete cell below
                    // passes false.
                    findNavController().navigate(
                        GroupDetailFragmentDirections.actionGroupDetailFragmentToEditGroupMemberFragment(
                            true,
                            groupId
                        )
                    )
                }
                .id("add member")
                .addTo(controller)
        }
        if (groupPermission.removeMemberEnable) {
            valid++
            AvatarNameItem(null, getString(R.string.contacts_button_deletememberconfirm), R.drawable.ic_delete_group_member)
                .onClick {
                    findNavController().navigate(
                        GroupDetailFragmentDirections.actionGroupDetailFragmentToEditGroupMemberFragment(
                            false,
                            groupId
                        )
                    )
                }
                .id("delete member")
                .addTo(controller)
        }
        // pad the grid with empty cells up to a full row
        if (valid < GRID_COUNT) {
            // For example, two members and no buttons give valid 2, so three empty cells complete
            // the first row.
            for (i in 0 until GRID_COUNT - valid) {
                EmptyAvatarNameItem().id(autoIncreaseId++).addTo(controller)
            }
        } else if (valid != GRID_COUNT && valid < 10) {
            // Counts of 6 to 9 are padded to 10. For example, seven members with only the add
            // button give valid 8 and two empty cells. Exactly 5 or 10 need no padding.
            for (i in 0 until 10 - valid) {
                EmptyAvatarNameItem().id(autoIncreaseId++).addTo(controller)
            }
        }
        // Shown only when members were left out by take(maxMember). Otherwise a full-width colour
        // divider closes the grid.
        if (members.size > maxMember) {
            LookAllMembersItem().span(GRID_COUNT)
                .onClick {
                    findNavController().navigate(
                        GroupDetailFragmentDirections.actionGroupDetailFragmentToGroupMemberFragment(
                            groupId
                        )
                    )
                }
                .id("all members")
                .addTo(controller)
        } else {
            ColorDivider(-1).span(GRID_COUNT).id(autoIncreaseId++).addTo(controller)
        }
    }

    private fun addGroupAvatar(
        controller: EpoxyController,
        groupId: String,
        groupAvatar: String?,
        groupPermission: GroupPermission
    ) {
        // The third argument carries the change-avatar permission; the click handler is attached
        // only when that permission is set.
        val model = TitleAvatarItem(
            R.string.messages_item_groupavatar,
            groupAvatar,
            groupPermission.changeGroupAvatarEnable
        ).span(GRID_COUNT)
        if (groupPermission.changeGroupAvatarEnable) {
            model.onClick {
                // An empty string stands in for a null avatar, because the navigation argument
                // takes a non-null String.
                findNavController().navigate(
                    GroupDetailFragmentDirections.actionGroupDetailFragmentToEditGroupAvatarFragment(
                        groupId,
                        groupAvatar ?: ""
                    )
                )
            }
        }
        model.id("group avatar").addTo(controller)
        // This divider always separates the avatar row from the name row below.
        LineDivider().span(GRID_COUNT).id(autoIncreaseId++).addTo(controller)
    }

    private fun addGroupName(
        controller: EpoxyController,
        groupId: String,
        groupName: String?,
        groupPermission: GroupPermission
    ) {
        // Same pattern as the avatar row: the permission flag goes to the item, and only an
        // editable name gets a click handler.
        val model = TitleContentItem(
            R.string.name_of_the_group,
            groupName,
            groupPermission.changeGroupNameEnable
        ).span(GRID_COUNT)
        if (groupPermission.changeGroupNameEnable) {
            model.onClick {
                findNavController().navigate(
                    GroupDetailFragmentDirections.actionGroupDetailFragmentToEditGroupNameFragment(
                        groupId
                    )
                )
            }
        }
        model.id("group name").addTo(controller)
    }

    private fun addGroupQrcode(
        controller: EpoxyController, team: Team?, groupPermission: GroupPermission
    ) {
        // Only the group owner sees this row, and only when there is no team or the team type is
        // 0.
        if (groupPermission is GroupPermission.Owner &&
            (team == null || team.type == 0)
        ) {
            LineDivider().span(GRID_COUNT).id(autoIncreaseId++).addTo(controller)
            TitleIconItem(R.string.messages_item_groupqrcode, R.drawable.ic_mine_qrcode)
                .onClick {
                    // The tap only asks the view model for a link. Navigation happens later in the
                    // groupInviteLink subscription in onViewCreated.
                    viewModel.getGroupInviteLink()
                }
                .span(GRID_COUNT)
                .id("group qrcode")
                .addTo(controller)
        }
    }

    private fun addGroupManage(
        controller: EpoxyController,
        groupId: String,
        groupPermission: GroupPermission
    ) {
        // The management screen is reachable if the user may change the group state or retract all
        // messages.
        if (groupPermission.changeGroupStateEnable || groupPermission.retractAllMsgEnable) {
            LineDivider().span(GRID_COUNT).id(autoIncreaseId++).addTo(controller)
            TitleContentItem(R.string.group_manage, null)
                .onClick {
                    findNavController().navigate(
                        GroupDetailFragmentDirections.actionGroupDetailFragmentToGroupManageFragment(
                            groupId
                        )
                    )
                }
                .span(GRID_COUNT)
                .id("group manage")
                .addTo(controller)
        }
    }

    /**
     * Every member can edit their own nickname, so this row has no permission check; a null name
     * is passed to the item unchanged.
     */
    private fun addGroupNickname(controller: EpoxyController, groupId: String, groupMyName: String?) {
        TitleContentItem(R.string.my_group_nickname, groupMyName)
            .onClick {
                findNavController().navigate(
                    GroupDetailFragmentDirections.actionGroupDetailFragmentToEditGroupMyNameFragment(
                        groupId
                    )
                )
            }
            .span(GRID_COUNT)
            .id("group nickname")
            .addTo(controller)
    }

    private fun addMessagesMute(controller: EpoxyController, isMuteImMsg: Boolean) {
        // Each toggle change is passed straight to toggleMuteGroup with the new checked value.
        ToggleItem(R.string.messages_text_mutenotification, 0, isMuteImMsg)
            .onCheckedChange(viewModel::toggleMuteGroup)
            .span(GRID_COUNT)
            .id("messages mute")
            .addTo(controller)
    }

    /**
     * The contact number is read with withState when the user taps, not when the row is built, so
     * the current value is used.
     */
    private fun addChatBackground(controller: EpoxyController) {
        TitleContentItem(R.string.messages_item_background, null).span(GRID_COUNT)
            .onClick {
                ("/chat/default".toRoute() as IChatProvider?)?.run {
                    // Nothing happens if the chat route does not resolve to an IChatProvider.
                    startChatSettingActivity(
                        requireContext(), IChatProvider.Action.ChatRecordBkgSetting,
                        withState(viewModel) { it.contactableNumber }
                    )
                }
            }
            .id("chat background")
            .addTo(controller)
    }

    /**
     * The same confirm dialog backs the clear-history row in the not-in-group layout.
     */
    private fun addChatClearRecords(controller: EpoxyController) {
        TitleContentItem(R.string.messages_button_clearmessagehistory, null, false).span(GRID_COUNT)
            .onClick {
                clearChatRecordsWarning()
            }
            .id("clear records")
            .addTo(controller)
    }

    private fun addFeedBack(controller: EpoxyController, groupId: String) {
        TitleContentItem(R.string.messages_item_complain, null).span(GRID_COUNT)
            .onClick {
                // The mavericks:arg string picks the feedback page within the settings activity,
                // and extraId identifies the group being reported.
                withRoute("/setting/settingActivity")
                    .withString("mavericks:arg", "feedbackClassify")
                    .withInt("action", 1)
                    .withString("extraId", groupId)
                    .navigation()
            }
            .id("feedback")
            .addTo(controller)
    }

    private fun addDismissAndQuitGroup(
        controller: EpoxyController, groupPermission: GroupPermission
    ) {
        // The leading spacer is added only if at least one of the two actions is shown; an owner
        // with both flags sees both rows.
        if (groupPermission.dismissEnable || groupPermission.quitEnable) {
            SpaceItem(12.dp).id(autoIncreaseId++).addTo(controller)
            if (groupPermission.dismissEnable) {
                WarningTextItem(R.string.dismiss_group).span(GRID_COUNT)
                    .onClick { deleteGroupWarning() }
                    .id("dismiss group")
                    .addTo(controller)
            }
            if (groupPermission.quitEnable) {
                WarningTextItem(R.string.quite_group).span(GRID_COUNT)
                    .onClick { quitGroupWarning() }
                    .id("quit group")
                    .addTo(controller)
            }
        }
    }

    /**
     * Records are cleared only from the dialog's confirm action; the toast comes later, from the
     * clearRecordAsync subscription.
     */
    private fun clearChatRecordsWarning() {
        requireContext().showCommonDialogABTitle(
            getString(R.string.messages_title_clearmessagehistory),
            getString(R.string.messages_description_clearmessagehistory),
            getString(R.string.messages_button_clearmessagehistoryclear),
            getString(R.string.messages_button_cancelclearmessagehistoryclear),
            {
                viewModel.clearChatRecords()
            },
        )
    }

    /**
     * Leaving the group happens only after the user confirms.
     */
    private fun quitGroupWarning() {
        requireContext().showCommonDialogABTitle(
            getString(R.string.quit_group_title),
            getString(R.string.messages_description_quitgroup),
            getString(R.string.quit_group_confirm),
            getString(R.string.cancel),
            {
                viewModel.quitGroup()
            },
        )
    }

    /**
     * The group is dismissed only after the user confirms in this dialog.
     */
    private fun deleteGroupWarning() {
        requireContext().showCommonDialogABTitle(
            getString(R.string.delete_group_title),
            getString(R.string.delete_group_warning),
            getString(R.string.delete_group_confirm),
            getString(R.string.cancel),
            {
                viewModel.deleteGroup()
            },
        )
    }

    companion object {
        /**
         * The member padding logic assumes this value is 5, since it pads to fixed totals of 5 and
         * 10.
         */
        private const val GRID_COUNT = 5
    }
}
