/*
 * Shows the groups held in SameGroupState as a list and opens a group chat when the view model
 * reports one is ready. The Epoxy controller rebuilds the rows on each state change. A separate
 * subscription reacts to gotoChatRecordAsync and uses its conversation id to start the chat
 * screen.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.RedeliverOnStart
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.res.group.model.MyGroupItemModel_

class SameGroupFragment : SimpleMarvelFragment<SameGroupViewModel>() {

    override val viewModel: SameGroupViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.title = getString(R.string.same_group)

        binding.recyclerView.apply {
            setBackgroundColor(requireContext().getColor(R.color.f5))
            setPadding(0, getDp(12), 0, 0)
            addSimpleLineDecoration()
        }

        // uniqueOnly delivers each success value once, so a fragment restart does not reopen the
        // chat; if the route does not resolve to an IChatProvider, nothing happens.
        viewModel.onAsync(SameGroupState::gotoChatRecordAsync, uniqueOnly("chat record"), onSuccess = { conversationId ->
            val provider = "/chat/default".toRoute() as? IChatProvider ?: return@onAsync
            provider.startChatActivity(requireActivity(), conversationId, ContactableType.GROUP)
        })
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        val groups = state.groups
        // Null means the groups are not loaded yet, so no rows are drawn; an empty list shows the
        // placeholder instead.
        if (groups == null) return@stateController

        if (groups.isEmpty()) {
            add(EmptyItemModel_().apply {
                id(0)
                image(R.drawable.img_default_empty)
                text(R.string.contacts_text_nocommongroup)
            })
        }

        groups.forEach { info ->
            add(MyGroupItemModel_().apply {
                // Keying each row by group id lets Epoxy match rows across rebuilds rather than
                // redrawing the whole list.
                id(info.id)
                name(info.name)
                avatar(info.avatar)
                memberCount(info.memberCount)
                groupType(info.type)
                groupState(info.state)
            })
        }
    }
}
