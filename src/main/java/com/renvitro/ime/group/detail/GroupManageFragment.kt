/*
 * Builds a group management list from the view model's state, showing a mute toggle and a "retract
 * all messages" row only when the group is loaded and the matching group permission flag is set.
 * Toggling hands the new checked value to the view model, while tapping the retract row either
 * opens a plan screen or asks for confirmation before requesting retraction. A listener registered
 * in onViewCreated on the state's retractAsync shows a toast when that request finishes, keyed
 * "retract" with uniqueOnly.
 */
package com.renvitro.ime.group.detail

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.group.R
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.common.model.ToggleItem
import com.renvitro.ime.res.common.model.WarningTextItem

class GroupManageFragment : SimpleMarvelFragment<GroupManageViewModel>() {

    override val viewModel: GroupManageViewModel by fragmentViewModel()
    /**
     * Ids for the spacer rows. They are never reset, so each rebuild gives them new ids: a first
     * build with both sections uses 0 and 1, and the next uses 2 and 3.
     */
    private var autoIncreaseId: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setBackgroundColor(requireContext().getColor(R.color.bg_color_new))
        binding.titleBar.title = getString(R.string.group_manage)

        viewModel.onAsync(GroupManageState::retractAsync, uniqueOnly("retract")) {
            toast(R.string.retract_all_message_done)
        }
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        val group = state.groupWithMembers?.group ?: return@stateController
        val groupPermission = state.groupPermission

        if (groupPermission.changeGroupStateEnable) {
            // A 12dp gap placed above each section that is shown.
            SpaceItem(getDp(12)).id(autoIncreaseId++).addTo(this)
            // A group state of 1 means the group is muted
            ToggleItem(
                R.string.group_is_forbidden_to_talk,
                R.string.group_is_forbidden_to_talk_tip,
                group.state == 1
            ).onCheckedChange { viewModel.toggleMute(it) }.id("mute").addTo(this)
        }

        if (groupPermission.retractAllMsgEnable) {
            SpaceItem(getDp(12)).id(autoIncreaseId++).addTo(this)
            WarningTextItem(R.string.retract_all_group_messages).onClick {
                // Passes the function permission captured in this build's state, not a value read
                // at tap time.
                retractAllRecordsWarning(state.functionPermission)
            }
                .id("retract")
                .addTo(this)
        }
    }

    private fun retractAllRecordsWarning(functionPermission: FunctionPermission) {
        // If retracting is not permitted, the dialog is skipped and the plan route opens with the
        // disable hint. Nothing happens if the fragment has no activity or the route resolves to
        // null.
        if (!functionPermission.retractMsgEnable) {
            activity?.let {
                toRoute<IPlanProvider>("/plan/default")?.startPlan(it, functionPermission.disableHint)
            }
            return
        }

        requireContext().showCommonDialogABTitle(
            getString(R.string.messages_title_retractgrouptitle),
            getString(R.string.messages_description_retractgroupcontent),
            getString(R.string.messages_button_retract),
            getString(R.string.messages_button_cancel),
            {
                // Only starts the request; the toast comes from the retractAsync listener set up
                // in onViewCreated.
                viewModel.retractAllRecords()
            }
        )
    }
}
