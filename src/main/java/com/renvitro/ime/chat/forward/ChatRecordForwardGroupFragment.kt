/*
 * Lists the user's groups so that tapping one asks the enclosing ChatRecordForwardFragment to open
 * its forward dialog for that group. Each state change rebuilds the Epoxy models from the view
 * model's groups list, which mixes Int entries for section labels with Group entities. A null list
 * renders nothing, and an empty list shows a placeholder. After the models are built, the recycler
 * view's background and divider decorations are set again.
 */
package com.renvitro.ime.chat.forward

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.extensions.clearItemDecorations
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.res.group.model.GroupLabelItem
import com.renvitro.ime.res.group.model.MyGroupItemModel_

class ChatRecordForwardGroupFragment :
    SimpleMarvelFragment<ChatRecordForwardGroupViewModel>() {

    /**
     * This is looked up two levels up on every read. It is null when the fragment isn't nested
     * under a ChatRecordForwardFragment, and then group clicks do nothing.
     */
    private val chatRecordForwardFragment: ChatRecordForwardFragment?
        get() = parentFragment?.parentFragment as? ChatRecordForwardFragment

    override val viewModel: ChatRecordForwardGroupViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.title = getString(R.string.messages_title_forward)
    }

    override fun epoxyController() = stateController(viewModel) { state ->
        if (state.groups == null) return@stateController

        // An empty list still reaches the loop below, which adds nothing, and then gets the same
        // background and decoration setup.
        if (state.groups.isEmpty()) {
            add(
                EmptyItemModel_().apply {
                    id(0L)
                    image(R.drawable.img_default_empty)
                    text(R.string.no_groups)
                }
            )
        }
        state.groups.forEach {
            when (it) {
                is Int -> {
                    // Int entries are section labels. The Int value also serves as the model id.
                    GroupLabelItem(it).id(it).addTo(this)
                }
                is Group -> {
                    add(
                        MyGroupItemModel_().apply {
                            id(it.id)
                            name(it.name)
                            avatar(it.avatar)
                            memberCount(it.count)
                            groupType(it.type)
                            groupState(it.state)
                            isArrowVisible(true)
                            clickListener { _ ->
                                val id = GroupContactableId(it.id, it.teamId)
                                chatRecordForwardFragment?.showRecordForwardDialog(id)
                            }
                        }
                    )
                }
            }
        }

        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.f5
            )
        )
        // Old decorations are cleared first because this block runs on every state render, and
        // without this the lines would stack up. For example, with [label, g1, g2, label, g3] only
        // position 1 gets a line: position 2 is followed by a label, and position 4 by nothing.
        recyclerView.clearItemDecorations()
        // Divider lines only between two adjacent group rows
        recyclerView.addSimpleLineDecoration { position ->
            state.groups.getOrNull(position) is Group &&
                    state.groups.getOrNull(position + 1) is Group
        }
    }
}
