/*
 * Shows the user's groups as a list built from GroupViewModel state, where Int entries are section
 * labels and Group entries are rows. The title bar's right text opens group member editing, or
 * starts the plan route with the view model's hint when creation is not allowed. Tapping a row
 * calls gotoChatRecord, and a successful gotoChatRecordAsync either finishes the activity or opens
 * a group chat.
 */
package com.renvitro.ime.group.all

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.extensions.clearItemDecorations
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.marvel.model.emptyItemModel
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.group.R
import com.renvitro.ime.res.group.model.GroupLabelItem
import com.renvitro.ime.res.group.model.myGroupItemModel

class AllGroupsFragment : SimpleMarvelFragment<GroupViewModel>() {
    override val viewModel: GroupViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.title = getString(R.string.my_group)
        titleBar.rightText = getString(R.string.create_group)
        titleBar.setRightTextClickListener {
            // The permission flag picks the branch, and true is passed to the member editing
            // action.
            if (viewModel.functionPermission.createGroupEnable) {
                navigate(AllGroupsFragmentDirections.actionAllGroupsFragmentToEditGroupMemberFragment(true))
            } else {
                activity?.let { activity ->
                    toRoute<IPlanProvider>("/plan/default")
                        ?.startPlan(activity, viewModel.functionPermission.disableHint)
                }
            }
        }
        // With uniqueOnly, the callback runs only for a new value, so rebuilding the view does not
        // repeat a past navigation.
        viewModel.onAsync(AllGroupState::gotoChatRecordAsync, uniqueOnly("chat record")) {
            if (arguments?.getBoolean("fromChatRecord") == true) {
                activity?.finish()//从聊天页面跳转过来
            } else {
                // The async result, converted to Long, is used as the chat id, with GROUP as the
                // type.
                toRoute<IChatProvider>("/chat/default")?.startChatActivity(
                    requireActivity(),
                    it.toLong(),
                    ContactableType.GROUP
                )
            }
        }
    }

    override fun epoxyController(): EpoxyController {
        return stateController(viewModel) { state ->
            val labels = state.allGroups ?: return@stateController
            if (labels.isEmpty()) {
                emptyItemModel { id(0);image(R.drawable.img_default_empty);text(R.string.no_groups) }
            }
            // Entries that are neither Int nor Group are skipped.
            labels.forEach { l ->
                when (l) {
                    is Int -> GroupLabelItem(l).id(l).addTo(this)
                    is Group ->
                        myGroupItemModel {
                            id(l.id)
                            name(l.name)
                            avatar(l.avatar)
                            memberCount(l.count)
                            groupType(l.type)
                            groupState(l.state)
                            isArrowVisible(true)
                            clickListener { viewModel.gotoChatRecord(l.id) }
                        }
                }
            }
            // The controller can build many times, so old decorations are removed first to keep
            // them from stacking.
            recyclerView.clearItemDecorations()
            // A divider follows position i only when i and i+1 are both Groups, so [label, g1, g2,
            // label, g3] gets one divider, after g1.
            recyclerView.addSimpleLineDecoration { i -> labels.getOrNull(i) is Group && labels.getOrNull(i + 1) is Group }
        }
    }
}
