/*
 * Shows a bottom dialog that lists a group's members so the user can mention one member, several
 * members, or everyone. Members arrive in two ways: a one-time sorted load that feeds the
 * unsearched list, and a member flow combined with the search key that feeds search results. Both
 * paths write shared fields and then request an Epoxy rebuild. Each build recreates every row from
 * that state and copies the added models into contactModels, so the side bar and line decoration
 * can find rows by position. Edit mode changes row taps from confirming a single member to
 * toggling entries in checkMemberIds.
 */
package com.renvitro.ime.main.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.stickyheader.StickyHeaderCallbacks
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.getShownOuterType
import com.renvitro.ime.common.extensions.highlightHitInfo
import com.renvitro.ime.common.extensions.screenHeight
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.textFlow
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.domin.PinyinInfoUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableGroupMemberUseCase
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.datasource.search.searchByKey
import com.renvitro.ime.main.R
import com.renvitro.ime.main.contacts.model.ContactMentionEmptyState
import com.renvitro.ime.main.contacts.model.ContactMentionHeaderItemModel_
import com.renvitro.ime.main.contacts.model.ContactMentionItem
import com.renvitro.ime.main.contacts.model.ContactMentionItemModel_
import com.renvitro.ime.main.databinding.DialogMentionContactBinding
import com.renvitro.ime.persistent.map.UserPref
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.ContactItemModel_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * onConfirm receives the chosen members, and every confirm path dismisses the dialog right after
 * calling it.
 */
class ContactMentionDialog(
    context: Context,
    val groupId: String,
    val onConfirm: (List<ContactShownInfo>) -> Unit = {}
) : BaseBottomDialog(context) {
    // Getters, so each access reads DataSourceManager.userComponent again; the preference object
    // is cast to UserPref.
    private val userPref get() = DataSourceManager.userComponent.userPreference as UserPref
    private val groupRepo: GroupRepo get() = DataSourceManager.userComponent.groupRepo
    private val pinyinInfoUseCase: PinyinInfoUseCase get() = DataSourceManager.userComponent.pinyinInfoUseCase
    // Stays 0 until the first coroutine in initData sets it, so rows built before then pass 0 to
    // getShownOuterType.
    private var teamIdOfGroup: Long = 0

    // Built once at construction from the repository and use-case values the getters return at
    // that moment.
    private val useCase = SortedSearchableGroupMemberUseCase(
        groupRepo, pinyinInfoUseCase, Dispatchers.Default
    )

    val binding = DialogMentionContactBinding.inflate(LayoutInflater.from(context))

    // Null and empty are treated alike as no search, both in buildModels and in the scroll offset.
    val searchKey = MutableStateFlow<String?>(null)
    // Cleared at the start of each buildModels and refilled in the same order rows are added,
    // except the empty-state row, so an index usually equals an adapter position.
    val contactModels = ArrayList<EpoxyModel<*>>()

    // Set only by the one-time load; the unsearched list reads it, while searchedResults comes
    // from the combined flow.
    private var allMembers: List<GroupMemberWithSearchInfo>? = null
    var searchedResults: List<GroupMemberWithSearchInfo>? = null

    // Keyed by userId; the confirm paths and the header's selected-user list use it to turn
    // checked ids back into contacts.
    private var memberMap: Map<String?, Contact> = mapOf()
    // Number of unique userIds among allMembers, shown as the header's total.
    private var distinctCount = 0

    var isEdit = false
    // Keeps selection order; toggling prevents the same id from appearing twice.
    private val checkMemberIds = mutableListOf<String>()


    // The content view must be set before the recycler view is configured and data loading starts.
    init {
        setContentView(binding.root)
        initRecyclerView()
        initData()

        // Waits 300 ms after typing stops; an empty string still emits, and that switches the list
        // back to its unsearched form.
        binding.etInput.textFlow.debounce(300)
            .onEach {
                searchKey.tryEmit(it)
                binding.ivClear.isVisible = it.isNotEmpty()
            }.launchIn(lifecycle.coroutineScope)
        // The search action emits right away, without the debounce; a StateFlow ignores a value
        // equal to the current one. Every action is consumed because the listener returns true.
        binding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey.tryEmit(binding.etInput.text.toString())
            }
            true
        }

        binding.ivClose.singleClick {
            dismiss()
        }

        binding.ivClear.singleClick {
            binding.ivClear.visibility = View.GONE
            // Clearing the text goes through textFlow, so the debounced emission resets the
            // search.
            binding.etInput.setText("")
        }

        binding.tvCancel.singleClick {
            // Selections are dropped before leaving edit mode so the rebuild shows no checks.
            checkMemberIds.clear()
            updateEditState(false)
        }

        binding.tvChoice.singleClick {
            updateEditState(true)
        }

        binding.tvConfirm.singleClick {
            // Maps the checked ids to contacts in selection order.
            onConfirm(checkMemberIds.map { memberMap[it]!! }.map {
                ContactShownInfo(
                    it.userId, it.phone, it.name, it.remark, it.avatar
                )
            })
            dismiss()
        }
    }


    // Rebuilds the rows so their check state appears or disappears, then swaps the top-bar
    // buttons.
    private fun updateEditState(edit: Boolean) {
        isEdit = edit
        binding.recyclerView.requestModelBuild()
        binding.tvCancel.isVisible = edit
        binding.tvConfirm.isVisible = edit
        updateTopContent()
        binding.ivClose.isVisible = !edit
        binding.tvChoice.isVisible = !edit
    }


    // With three ids checked, for example, the multi-confirm string is formatted with 3; with
    // none, the button is disabled and shows the plain label.
    private fun updateTopContent() {
        binding.tvConfirm.isEnabled = checkMemberIds.isNotEmpty()
        binding.tvConfirm.text =
            if (checkMemberIds.isNotEmpty()) context.getString(
                R.string.messages_button_mentionconfirmmulti, checkMemberIds.size
            ) else context.getString(R.string.messages_button_mentionconfirm)
    }

    private fun initRecyclerView() {
        binding.root.updateLayoutParams {
            // The dialog is 70% of the screen height, for example 1680 px on a 2400 px screen.
            height = context.screenHeight * 7 / 10
        }

        binding.recyclerView.layoutManager = StickyHeaderLinearLayoutManager(context)
        binding.recyclerView.addLineDecoration(
            12.dp,
            color = 0,
        ) { position -> contactModels.getOrNull(position) is ContactItemModel_ }
        val epoxyController = object : EpoxyController(), StickyHeaderCallbacks {
            // Header rows stick to the top through StickyHeaderLinearLayoutManager.
            override fun isStickyHeader(position: Int): Boolean {
                return adapter.getModelAtPosition(position) is ContactMentionHeaderItemModel_
            }

            override fun buildModels() {
                contactModels.clear()
                // The header and spacer are shown in edit mode even while searching, and when
                // there is no search.
                if (isEdit || searchKey.value.isNullOrEmpty()) {
                    ContactMentionHeaderItemModel_().id("header").edit(isEdit)
                        .totalNumber(distinctCount)
                        .userList(checkMemberIds.map { memberMap[it] })
                        .allClickListener { view ->
                            if (isEdit) return@allClickListener
                            // Mentions everyone as a single entry with userId "0" and a localized
                            // label; it is ignored in edit mode.
                            onConfirm(
                                listOf(
                                    ContactShownInfo(
                                        "0",
                                        null,
                                        context.getString(R.string.messages_text_mentionallinput),
                                        null,
                                        null
                                    )
                                )
                            )
                            dismiss()
                        }.addTo(contactModels).addTo(this)
                    SpaceColorItem(12.dp, context.getColor(R.color.bg_color_new)).id("space")
                        .addTo(contactModels).addTo(this)
                }

                // Filled only for the unsearched list, so search results never produce side-bar
                // letters.
                val sideBarValues = mutableListOf<String>()
                if (searchKey.value.isNullOrEmpty()) {
                    allMembers?.let {
                        var lastChar = ""
                        it.forEach {
                            // A new indicator starts whenever initialChar changes, which relies on
                            // allMembers being ordered so that equal initials are adjacent. For
                            // example, initials A, A, B produce indicators A and B.
                            if (lastChar != it.initialChar) {
                                lastChar = it.initialChar
                                val char = if (lastChar == "\u0000") {
                                    context.getString(R.string.contact_top)
                                } else it.initialChar
                                sideBarValues.add(char)
                                ContactIndicator(char).id(lastChar, "contacts").addTo(contactModels)
                                    .addTo(this)
                            }
                            ContactMentionItemModel_().id(it.contact.userId)
                                .name(it.contact.shownName).isOwner(it.contact.memberType == 1)
                                .memberType(
                                    it.contact.getShownOuterType(
                                        teamIdOfGroup, userPref.currentTeamId
                                    )
                                )
                                .avatar(it.contact.avatar)
                                .checkState(updateContactCheckState(it.contact.userId))
                                .clickListener { view ->
                                    if (isEdit) {
                                        updateCheckedContacts(it.contact.userId)
                                    } else {
                                        confirmContact(it.contact)
                                    }
                                }.addTo(contactModels).addTo(this)
                        }
                    }
                } else {
                    // Search rows use the highlighted name from highlightHitInfo and get no
                    // section indicators.
                    if (!searchedResults.isNullOrEmpty()) {
                        searchedResults?.forEach { it ->
                            val highlight = it.highlightHitInfo(context).first
                            ContactMentionItemModel_().id(it.contact.userId)
                                .name(highlight).isOwner(it.contact.memberType == 1)
                                .memberType(
                                    it.contact.getShownOuterType(
                                        teamIdOfGroup, userPref.currentTeamId
                                    )
                                )
                                .avatar(it.contact.avatar)
                                .checkState(updateContactCheckState(it.contact.userId))
                                .clickListener { view ->
                                    if (isEdit) {
                                        updateCheckedContacts(it.contact.userId)
                                    } else {
                                        confirmContact(it.contact)
                                    }
                                }.addTo(contactModels).addTo(this)
                        }
                    } else {
                        // Added only to the controller, not to contactModels.
                        ContactMentionEmptyState(
                            R.drawable.img_default_empty_contact, R.string.no_matching_result
                        ).id("empty contact").addTo(this)
                    }
                }

                // Hidden when there are zero sections or one, for example during a search.
                binding.sideBar.isVisible = sideBarValues.size > 1
                binding.sideBar.setValues(sideBarValues)
            }
        }

        // Runs after each build; the post defers setup until the layout pass, and initSideBar
        // itself only installs once.
        epoxyController.addModelBuildListener {
            binding.root.post { initSideBar(binding.recyclerView) }
        }

        binding.recyclerView.setControllerAndBuildModels(epoxyController)
    }


    // Starts three independent collectors that share the dialog's lifecycle.
    private fun initData() {
        lifecycleScope.launch {
            teamIdOfGroup = groupRepo.getTeamId(groupId) ?: 0L
            allMembers = useCase.getSortedGroupMembers(groupId)
            // With `+`, the right-hand map wins on duplicate keys, so entries already put there by
            // the flow are kept over this load.
            memberMap = (allMembers?.map { it.contact }?.associateBy { it.userId } ?: mapOf()) + memberMap
            distinctCount = allMembers?.distinctBy { it.contact.userId }?.size ?: 0
            binding.recyclerView.requestModelBuild()
        }

        lifecycleScope.launch {
            combine(
                searchKey, useCase.getSortedGroupMembersFlow(groupId)
            ) { key, members ->
                memberMap = memberMap + members.map { it.contact }.associateBy { it.userId }
                // Returns null when there is no key, and buildModels then ignores searchedResults.
                if (key.isNullOrEmpty()) null else members.searchByKey(key)
            }.collectLatest {
                searchedResults = it
                binding.recyclerView.requestModelBuild()
            }
        }

        groupRepo.getGroupFlow(groupId).onEach {
            // The dialog closes when the group disappears or is marked deleted.
            if (it == null || it.isDeleted) {
                dismiss()
            }
        }.launchIn(lifecycleScope)
    }

    private fun initSideBar(recyclerView: RecyclerView) {
        // A non-null listener means setup already ran, so scroll listeners are not stacked on
        // repeated builds.
        if (binding.sideBar.onTouchingLetterChangedListener != null) return

        binding.sideBar.setTextView(binding.tvSide)
        binding.sideBar.setOnTouchingLetterChangedListener {
            // Jumps to the first indicator whose text matches the touched letter and places it at
            // the top.
            val index = contactModels.indexOfFirst { model ->
                model is ContactIndicator && model.text == it
            }
            if (index >= 0) {
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    index, 0
                )
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                // Returns -1 when no row is fully visible.
                if (pos == -1) return

                if (binding.sideBar.isVisible) {
                    // look one row further while the header rows are shown
                    val offset = if (isEdit || searchKey.value.isNullOrEmpty()) 1 else 0
                    if (pos >= 0 && pos < contactModels.size) {
                        // getOrNull guards against pos plus offset running past the end of the
                        // list.
                        contactModels.getOrNull(pos + offset)?.let {
                            if (it is ContactIndicator) {
                                binding.sideBar.choose(it.text)
                            }
                        }
                    }

                }
            }
        })
    }


    // Toggles the id, then rebuilds the rows and refreshes the confirm button's count and enabled
    // state.
    private fun updateCheckedContacts(id: String) {
        if (checkMemberIds.contains(id)) {
            checkMemberIds.remove(id)
        } else {
            checkMemberIds.add(id)
        }
        binding.recyclerView.requestModelBuild()
        updateTopContent()
    }

    private fun confirmContact(it: Contact) {
        onConfirm(
            listOf(
                ContactShownInfo(
                    it.userId, it.phone, it.name, it.remark, it.avatar
                )
            )
        )
        dismiss()
    }

    // Returns null outside edit mode, so rows show no checkbox.
    private fun updateContactCheckState(id: String): ContactMentionItem.CheckState? {
        return if (isEdit) {
            if (checkMemberIds.contains(id)) ContactMentionItem.CheckState.Checked else ContactMentionItem.CheckState.UnChecked
        } else null
    }

    // Returns the model so the chain can continue with the controller's own addTo.
    private fun EpoxyModel<*>.addTo(contactModels: MutableList<EpoxyModel<*>>): EpoxyModel<*> {
        contactModels.add(this)
        return this
    }
}
