/*
 * Builds the external-contact list of the chat-record forward screen from view-model state. Each
 * build emits a label tip, then a letter indicator at the start of each initial group, a spacer
 * between members of the same group, and one clickable row per member. Tapping a row asks the
 * enclosing forward fragment to show the forward dialog for that contact in the current team.
 * After each build, a posted call wires the alphabet side bar once: touching a letter scrolls to
 * its indicator, and scrolling highlights the group at the top. With no members, a spacer and an
 * empty-state item appear instead.
 */
package com.renvitro.ime.chat.forward

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordForwardOuterContactBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.persistent.proto.OuterContactContactableId
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.OuterContactItemModel_
import com.renvitro.ime.res.contact.model.OuterContactLabelTipItem

class ChatRecordForwardOuterContactFragment :
    MarvelFragment<FragmentChatRecordForwardOuterContactBinding, ChatRecordForwardOuterContactViewModel>() {

    override val viewModel: ChatRecordForwardOuterContactViewModel by fragmentViewModel()

    /**
     * Counter that gives spacer items distinct ids; it is never reset, so ids keep rising across
     * rebuilds.
     */
    private var dividerIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.title = getString(R.string.messages_title_forward)

        epoxyController.addModelBuildListener {
            // Posting defers the wiring until the view has handled the new build; initSideBar runs
            // after every build but returns early once wired.
            binding.root.post {
                initSideBar(binding.recyclerView)
            }
        }
    }

    override fun epoxyController() = stateController(viewModel) { state ->
        OuterContactLabelTipItem(R.string.contacts_text_external)
            .id("label").addTo(this)
        val labelList = mutableListOf<String>()

        // Grouping assumes members come ordered by initialChar: an indicator is added only when
        // the initial differs from the previous one. For example, initials A, A, B give indicator
        // A, row, spacer, row, indicator B, row.
        state.allMembers?.let { members ->
            var lastInitialChar = ""
            members.forEach { item ->
                if (item.initialChar != lastInitialChar) {
                    lastInitialChar = item.initialChar
                    // "\u0000" marks the pinned group at the top
                    val label = if (lastInitialChar == "\u0000") {
                        getString(R.string.contact_top)
                    } else {
                        item.initialChar
                    }
                    // The same label text goes to the side bar and the indicator, so a touched
                    // letter can later be matched against indicator text.
                    labelList.add(label)
                    ContactIndicator(label, R.color.transparent)
                        .id(lastInitialChar, "contacts")
                        .addTo(this)
                } else {
                    SpaceItem(getDp(12))
                        .id("space${dividerIndex++}")
                        .addTo(this)
                }

                item.contact.let { contact ->
                    OuterContactItemModel_()
                        .id(contact.userId)
                        .avatar(contact.avatar)
                        .name(contact.shownName)
                        .isAdded(true)
                        .clickListener { _ ->
                            getChatRecordForwardFragment()?.showRecordForwardDialog(
                                OuterContactContactableId(contact.userId, viewModel.currentTeamId)
                            )
                        }
                        .addTo(this)
                }
            }
        }

        // With no group labels the side bar is hidden, and the scroll listener then ignores
        // scrolling because it checks visibility.
        binding.sideBar.isVisible = labelList.isNotEmpty()
        binding.sideBar.setValues(labelList)

        // Covers both a null member list (state not loaded) and an empty one.
        if (state.allMembers.isNullOrEmpty()) {
            SpaceItem(getDp(12))
                .id("outer contact divider")
                .addTo(this)

            EmptyItemModel_()
                .id("outer contact empty")
                .image(R.drawable.img_default_empty_contact)
                .text(R.string.contacts_text_noexternalcontacts)
                .addTo(this)
        }
    }

    private fun initSideBar(recyclerView: RecyclerView) {
        // A non-null letter listener marks the side bar as already wired, which keeps repeated
        // builds from adding duplicate scroll listeners.
        if (binding.sideBar.onTouchingLetterChangedListener != null) {
            return
        }
        binding.sideBar.setTextView(binding.tvSideBar)
        binding.sideBar.setOnTouchingLetterChangedListener {
            // Finds the first indicator whose text equals the touched letter; a letter with no
            // indicator gives -1 and no scroll.
            val position = epoxyController.adapter.copyOfModels.indexOfFirst { model ->
                model is ContactIndicator && model.text == it
            }
            if (position >= 0) {
                (recyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, 0)
            }
        }
        // The side bar is highlighted from the first fully visible item, so it follows the scroll
        // position.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
                if (position == -1 || binding.sideBar.visibility != View.VISIBLE) {
                    return
                }
                val allModels = epoxyController.adapter.copyOfModels
                // An indicator at the top selects its own letter. A member row walks back to the
                // nearest indicator above it. Any other item, such as the label tip, walks forward
                // to the next indicator.
                when (val model = allModels.getOrNull(position)) {
                    is ContactIndicator ->
                        binding.sideBar.choose(model.text)
                    is OuterContactItemModel_ ->
                        for (i in position downTo 0) {
                            (allModels[i] as? ContactIndicator)?.apply {
                                binding.sideBar.choose(text)
                                // Returning from onScrolled stops the search at the first
                                // indicator found.
                                return
                            }
                        }
                    else ->
                        for (i in position until allModels.lastIndex) {
                            (allModels[i] as? ContactIndicator)?.apply {
                                binding.sideBar.choose(text)
                                return
                            }
                        }
                }
            }
        })
    }

    /**
     * The forward fragment is expected two levels up; if the hierarchy differs, this is null and a
     * row tap does nothing.
     */
    private fun getChatRecordForwardFragment() =
        parentFragment?.parentFragment as? ChatRecordForwardFragment
}
