package com.renvitro.ime.contact

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.highlightHitInfo
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.utils.BadgeHelper
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.contact.databinding.FragmentOuterContactBinding
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.OuterContactItemModel_
import com.renvitro.ime.res.contact.model.OuterContactLabelTipItem

/**
 * 外部联系人
 */
class OuterContactFragment : MarvelFragment<FragmentOuterContactBinding, OuterContactViewModel>() {
    /**
     * existingViewModel does not create these view models. They must already exist in the
     * activity's scope.
     */
    override val viewModel: OuterContactViewModel by existingViewModel()
    private val newOuterViewModel: NewOuterContactViewModel by existingViewModel()

    /**
     * Built on first use, because it needs an attached context.
     */
    private val badgeHelper by lazy(LazyThreadSafetyMode.NONE) {
        BadgeHelper(requireContext(), getDp(14), getDp(16))
    }

    private var dividerIndex: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.apply {
            title = getString(R.string.contacts_item_external)
            rightIconRes = R.drawable.ic_add_outer_contact
            findViewById<TextView>(R.id.iv_right_label).setText(R.string.screens_a_add)
            setRightIconClickListener { findNavController().navigate(R.id.newOuterContactFragment) }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // the side bar is hidden while a search key is entered
                binding.sideBar.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE

                // The key is trimmed, and it is null when the text is null.
                viewModel.searchContact(s?.trim()?.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.ivClear.singleClick { binding.etSearch.setText(null) }
        // Posted so the side bar is set up only after the new models have reached the adapter and
        // the list has laid them out.
        epoxyController.addModelBuildListener { binding.root.post { initSideBar(binding.recyclerView) } }

        newOuterViewModel.onEach(NewOuterContactState::applies, uniqueOnly("applies")) { applies ->
            var badgeCount = 0
            applies.forEach {
                if (!it.isRead) {
                    // addExact throws on overflow instead of wrapping. The badge shows at most 99.
                    badgeCount = Math.addExact(badgeCount, 1)
                }
            }
            badgeHelper.updateBadge(badgeCount.coerceAtMost(99), binding.titleBar.ivRight)
        }

        viewModel.onAsync(
            OuterContactViewState::addAsync,
            uniqueOnly("add"),
            onFail = { th ->
                when ((th as? NetworkApiException)?.code) {
                    // Only error code 2120 opens the request dialog. Other add failures get no
                    // feedback here.
                    BaseCode.USER_NEED_ADD_VERIFY -> showAddOuterMembersDialog()
                }
            },
            onSuccess = {
                toast(R.string.contacts_text_added)
            }
        )

        viewModel.onAsync(
            OuterContactViewState::applyOuterContactAsync,
            uniqueOnly("approve outer"),
            onSuccess = {
                toast(R.string.messages_description_verificationsent)
            }
        )
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        OuterContactLabelTipItem(R.string.contacts_text_external).id("label").addTo(this)

        val sideBarList = mutableListOf<String>()
        if (!state.searchKey.isNullOrEmpty()) {
            state.searchedResults?.forEach {
                OuterContactItemModel_()
                    .id(it.contact.userId)
                    .avatar(it.contact.avatar)
                    .name(it.highlightHitInfo(requireContext()).component1())
                    .isAdded(!it.contact.isDeleted)
                    .actionClickListener { _ -> viewModel.addOuterContact(it.contact.userId, 13, it.contact.teamId) }
                    .clickListener { _ ->
                        navigate(
                            OuterContactFragmentDirections.actionOuterContactFragmentToContactDetailFragment(
                                it.contact.userId,
                                userTeamId = it.contact.teamId
                            )
                        )
                    }
                    .addTo(this)
            }
            // Returning here ends the whole build, so the side bar and the no-contacts block below
            // are left as they were while a search is running. It also keeps the no-result message
            // from showing before results arrive.
            if (state.isSearching) return@stateController
            if (state.searchedResults.isNullOrEmpty()) {
                EmptyState(
                    R.drawable.img_default_empty,
                    msg = getString(R.string.messages_text_search_noresult, state.searchKey)
                        .toClickableSpannable(requireContext().getColor(R.color.mainColor))
                ).id("empty").addTo(this)
            }
        } else {
            var initialChar = ""
            state.allMembers?.forEach { item ->
                if (initialChar != item.initialChar) {
                    initialChar = item.initialChar
                    val indicatorText =
                        if (initialChar == "\u0000") getString(R.string.contact_top) else item.initialChar
                    sideBarList += indicatorText
                    ContactIndicator(indicatorText, R.color.transparent).id(initialChar, "contacts").addTo(this)
                } else {
                    // Members after the first in a group are separated by a space item. The
                    // counter keeps each space id unique.
                    SpaceItem(getDp(12)).id("space${dividerIndex++}").addTo(this)
                }
                item.contact.let {
                    OuterContactItemModel_()
                        .id(it.userId)
                        .avatar(it.avatar)
                        .name(it.shownName)
                        .isAdded(!it.isDeleted)
                        .actionClickListener { _ -> viewModel.addOuterContact(it.userId, 13, it.teamId) }
                        .clickListener { _ ->
                            navigate(
                                OuterContactFragmentDirections.actionOuterContactFragmentToContactDetailFragment(
                                    it.userId,
                                    userTeamId = it.teamId
                                )
                            )
                        }.addTo(this)
                }
            }
        }

        binding.sideBar.apply {
            // The list is only filled in the non-search branch, so the side bar is hidden whenever
            // search results are shown.
            visibility = if (sideBarList.isNotEmpty()) View.VISIBLE else View.GONE
            setValues(sideBarList)
        }

        // This is checked in both branches, so the no-contacts prompt also appears under search
        // results when there are no members.
        if (state.allMembers.isNullOrEmpty()) {
            SpaceItem(getDp(12)).id("outer contact divider").addTo(this)
            EmptyItemModel_()
                .id("outer contact empty")
                .image(R.drawable.img_default_empty_contact)
                .text(R.string.contacts_text_noexternalcontacts)
                .action(R.string.contacts_button_addexternalcontacts)
                .actionClickListener { _ -> findNavController().navigate(R.id.addOuterContactFragment) }
                .addTo(this)
        }
    }

    private fun initSideBar(recyclerView: RecyclerView) {
        // This runs after every model build, so the listener check keeps the letter listener and
        // the scroll listener from being added more than once.
        if (binding.sideBar.onTouchingLetterChangedListener != null) return
        binding.sideBar.setTextView(binding.tvSideBar)
        // Scrolls so the first indicator with the touched text sits at the top. A letter with no
        // matching indicator does nothing.
        binding.sideBar.onTouchingLetterChangedListener = com.renvitro.ime.common.view.SideBar.OnTouchingLetterChangedListener { initialChar ->
            (epoxyController.adapter.copyOfModels.indexOfFirst { it is ContactIndicator && it.text == initialChar }.takeIf { it >= 0 })?.let {
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // No position is returned when no item is fully visible. A hidden side bar means
                // search mode, where there is nothing to mark.
                if (firstItem == RecyclerView.NO_POSITION || binding.sideBar.visibility != View.VISIBLE) return
                val models = epoxyController.adapter.copyOfModels
                when (val firstVisibleModel = models.getOrNull(firstItem)) {
                    is ContactIndicator -> binding.sideBar.choose(firstVisibleModel.text)
                    is OuterContactItemModel_ -> {
                        // For a contact row, the nearest indicator above it names its group.
                        for (i in firstItem downTo 0) {
                            when (val model = models[i]) {
                                is ContactIndicator -> {
                                    binding.sideBar.choose(model.text)
                                    break
                                }
                            }
                        }
                    }
                    else -> {
                        // For any other row, such as the label or a space, the next indicator
                        // below it is marked.
                        for (i in firstItem until models.lastIndex) {
                            when (val model = models[i]) {
                                is ContactIndicator -> {
                                    binding.sideBar.choose(model.text)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun showAddOuterMembersDialog() = withState(viewModel) { state ->
        val addContactId = state.addContactId ?: return@withState
        val add = state.allMembers?.firstOrNull { it.contact.userId == addContactId }
        val contact = add?.contact ?: return@withState

        requireContext().showCommonDialogABTitle(
            getString(R.string.contacts_title_requestaddexternal),
            getString(R.string.contacts_description_requestaddexternal),
            getString(R.string.contacts_button_requestcancel),
            getString(R.string.contacts_button_request),
            onConfirm = { viewModel.applyAddOuterContact(contact.userId, 13, contact.teamId) })
    }
}
