/*
 * Builds the contact-picker page of the chat record forward flow as an Epoxy list driven by the
 * view model's state, and ties an alphabet side bar to that list. Each state change rebuilds the
 * models: a closed team yields only an error item, otherwise recent contacts, group and external
 * entries, and either letter-sectioned contacts or top-level departments. Tapping a contact hands
 * its id to the enclosing ChatRecordForwardFragment, two fragment levels up, which shows the
 * forward dialog. Side bar taps scroll to the matching indicator model, and scrolling picks the
 * side bar letter from the indicator at or near the first fully visible row.
 */
package com.renvitro.ime.chat.forward

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.data.team.entity.isEmpty
import com.renvitro.ime.data.team.entity.isNotEmpty
import com.renvitro.ime.data.team.entity.membersNotEmpty
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.contact.model.ChatRecordForwardHeaderItem
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.team.model.RootDepartment
import com.renvitro.ime.res.team.model.RootTeamName
import com.renvitro.ime.chat.databinding.FragmentChatRecordForwardContactBinding

class ChatRecordForwardContactFragment : MarvelFragment<FragmentChatRecordForwardContactBinding, ChatRecordForwardContactViewModel>() {
    /**
     * Counter shared by every rebuild; each spacer takes the next value in its id, so no two
     * spacers get the same id.
     */
    private var dividerIndex = 0

    override val viewModel: ChatRecordForwardContactViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.title = getString(R.string.messages_title_forward)
        binding.sideBar.setTextView(binding.sideTv)
        // Finds the letter's position by matching ContactIndicator text in the adapter's current
        // models; a letter with no indicator leaves the list where it is.
        binding.sideBar.setOnTouchingLetterChangedListener { letter ->
            val models = epoxyController.adapter.copyOfModels
            val index =
                models.indexOfFirst { it is ContactIndicator && it.text == letter }
            if (index >= 0) {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                // Offset 0 puts the indicator at the very top of the list rather than merely
                // scrolling it into view.
                layoutManager.scrollToPositionWithOffset(index, 0)
            }
        }
        // Keeps the side bar letter in sync with the first fully visible item
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Only a fully visible row counts, so a half scrolled-off indicator does not
                // select its letter; NO_POSITION comes back when no row is fully visible.
                var index = layoutManager.findFirstCompletelyVisibleItemPosition()
                // With the side bar hidden, as for a closed team or when there are no letters,
                // there is nothing to update.
                if (index != RecyclerView.NO_POSITION && binding.sideBar.visibility == View.VISIBLE) {
                    val models = epoxyController.adapter.copyOfModels
                    // getOrNull guards against a position that the adapter's models no longer
                    // cover.
                    val firstVisibleModel = models.getOrNull(index) as? EpoxyModel<*>
                    if (firstVisibleModel is ContactIndicator) {
                        binding.sideBar.choose(firstVisibleModel.text)
                    } else if (firstVisibleModel is ContactItemModel_) {
                        // Look backwards for the indicator of the section this contact belongs to
                        var indicator: ContactIndicator? = null
                        // Walks down to index 0 at most; e.g. a visible contact at 7 with its
                        // indicator at 4 checks 7, 6, 5, 4 and picks the indicator at 4.
                        while (index > RecyclerView.NO_POSITION) {
                            (models[index] as? ContactIndicator)?.let {
                                indicator = it
                                // This only leaves the let lambda, not the loop; the null check
                                // below is what breaks out.
                                return@let
                            }
                            if (indicator != null) break
                            index--
                        }
                        indicator?.let {
                            binding.sideBar.choose(it.text)
                        }
                    } else {
                        // Look forwards for the next indicator
                        var indicator: ContactIndicator? = null
                        // Covers headers, spacers and other rows above a section; e.g. a spacer at
                        // 3 and an indicator at 4 selects the letter of the indicator at 4.
                        while (index < models.lastIndex) {
                            (models[index] as? ContactIndicator)?.let {
                                indicator = it
                                return@let
                            }
                            if (indicator != null) break
                            index++
                        }
                        indicator?.let {
                            binding.sideBar.choose(it.text)
                        }
                    }
                }
            }
        })
    }

    /**
     * Rebuilds every model on each state emission, and also sets the side bar's values and
     * visibility as a side effect.
     */
    override fun epoxyController() = stateController(viewModel) { state ->
        if (state.functionPermission == FunctionPermission.TeamClose) {
            EmptyItemModel_().id("empty contacts").image(R.drawable.img_default_error)
                .text(R.string.team_closed).addTo(this)
            // Hidden so no letters show beside the error item.
            binding.sideBar.visibility = View.GONE
            return@stateController
        }

        // Until all three lists are loaded the list stays empty; the team-closed case above is the
        // only one rendered without them.
        state.departments ?: return@stateController
        state.activeContactable ?: return@stateController
        state.allSortedContacts ?: return@stateController

        // The recent header appears only when there is at least one recent contactable; the
        // carousel below is added either way.
        ChatRecordForwardHeaderItem(R.string.messages_text_recentcontacts)
            .id("recent contacts header").addIf(!state.activeContactable.isEmpty(), this)

        // Each carousel id joins the contactable id with its isContact() result, so a contact and
        // a non-contact with the same id still get distinct models.
        CarouselModel_()
            .id("recent contacts")
            .hasFixedSize(true)
            .padding(Carousel.Padding.dp(4, 0, 4, 0, 0))
            .models(state.activeContactable.map { contactable ->
                RecentContactModelModel_()
                    .id(contactable.id, "${contactable.isContact()}")
                    .avatar(contactable.avatar)
                    .name(contactable.name)
                    .clickListener { _ ->
                        getChatRecordForwardFragment()?.showRecordForwardDialog(contactable.toContactableId())
                    }
            })
            .onBind { _, view, _ -> view.setBackgroundColor(Color.WHITE) }
            .addTo(this)

        ChatRecordForwardHeaderItem(R.string.contacts_text_contacts)
            .id("contacts").addTo(this)

        // With departments present, the groups entry uses 16dp, and the department list below
        // takes the place of the external entry and letter sections.
        if (state.departments.isNotEmpty()) {
            ChatRecordForwardListItem(R.string.contacts_item_mygroup, true, 16.dp)
                .onClick {
                    navigate(
                        ChatRecordForwardContactFragmentDirections.actionChatRecordForwardContactFragmentToChatRecordForwardGroupFragment()
                    )
                }
                .id("my groups")
                .addTo(this)
        }

        if (state.departments.isEmpty()) {
            // The wider 35dp value applies only when sorted contacts follow this entry.
            ChatRecordForwardListItem(
                R.string.contacts_item_mygroup,
                true,
                if (state.allSortedContacts.isEmpty()) 16.dp else 35.dp
            ).onClick {
                navigate(
                    ChatRecordForwardContactFragmentDirections.actionChatRecordForwardContactFragmentToChatRecordForwardGroupFragment()
                )
            }
                .id("my groups")
                .addTo(this)
            ChatRecordForwardListItem(
                R.string.contacts_item_external,
                true,
                if (state.allSortedContacts.isEmpty()) 16.dp else 35.dp
            ).onClick {
                navigate(
                    ChatRecordForwardContactFragmentDirections.actionChatRecordForwardContactFragmentToChatRecordForwardOuterContactFragment()
                )
            }
                .id("outer contacts")
                .addTo(this)
            // Letters for the side bar, in order of first appearance; the top section adds none.
            val letters = mutableListOf<String>()
            // Current section key: empty before the first contact, "top" once the top section
            // opens, then the initial of the latest letter section.
            var currLetter = ""
            state.allSortedContacts.forEach { sortableContact ->
                val contact = sortableContact.contact
                when {
                    // The top header appears only if the very first contact has topOrder above
                    // zero; any later top-ordered contact joins the current section without a
                    // header.
                    currLetter.isEmpty() && contact.topOrder > 0 -> {
                        currLetter = "top"
                        ContactIndicator(getString(R.string.top_contact))
                            .id("top contact")
                            .addTo(this)
                    }
                    // E.g. sorted contacts top, B, B, D give indicators top, B, D and letters [B,
                    // D]; the second B contact matches currLetter and adds no indicator.
                    contact.topOrder == 0L && currLetter != sortableContact.initialChar -> {
                        // An extra 6dp spacer separates sections; it is skipped before the first
                        // section so the list does not open with a gap.
                        if (currLetter.isNotEmpty()) {
                            addSpace(this, 6)
                        }
                        currLetter = sortableContact.initialChar
                        letters.add(currLetter)
                        ContactIndicator(currLetter)
                            .id(currLetter)
                            .addTo(this)
                    }
                }
                // Each contact row is wrapped by 6dp spacers above and below.
                addSpace(this, 6)
                ContactItemModel_()
                    .id(contact.userId, contact.teamId)
                    .avatar(contact.avatar)
                    .name(contact.shownName)
                    .memberType(contact.memberType)
                    .clickListener { _ ->
                        getChatRecordForwardFragment()?.showRecordForwardDialog(
                            ContactContactableId(contact.userId, contact.teamId)
                        )
                    }
                    .addTo(this)
                addSpace(this, 6)
                // Runs for every contact, so after the last one the side bar holds the full letter
                // list and is hidden only if no letter section was opened.
                binding.sideBar.setValues(letters)
                binding.sideBar.visibility =
                    if (letters.isEmpty()) View.GONE else View.VISIBLE
            }
        } else {
            ChatRecordForwardHeaderItem(R.string.keyboard_text_teamcontact)
                .id("team contacts")
                .addTo(this)
            RootTeamName(state.teamName)
                .id("team name")
                .addTo(this)
            // Only direct children of the department root are listed, and departments without
            // members are skipped; tapping one navigates with its id.
            state.departments.children.forEach { node ->
                node.department.takeIf { it.membersNotEmpty() }?.let { department ->
                    RootDepartment(department.name, department.count, false, true)
                        .onClick {
                            navigate(
                                ChatRecordForwardContactFragmentDirections
                                    .actionChatRecordForwardContactFragmentToDepartmentContactsFragment(
                                        department.id
                                    )
                            )
                        }
                        .id(department.id)
                        .addTo(this)
                }
            }
        }
    }

    /**
     * Expects this fragment to sit two levels below ChatRecordForwardFragment; otherwise the
     * result is null and a contact tap does nothing.
     */
    private fun getChatRecordForwardFragment(): ChatRecordForwardFragment? {
        val forwardFragment = parentFragment?.parentFragment
        return forwardFragment as? ChatRecordForwardFragment
    }

    /**
     * The dp extension converts the value to pixels before the spacer is built.
     */
    private fun addSpace(controller: EpoxyController, dp: Int) {
        SpaceItem(dp.dp)
            .id("divider${dividerIndex++}")
            .addTo(controller)
    }
}
