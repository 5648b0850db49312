/*
 * Runs the search screen: every edit of the search field is trimmed and sent to the view model,
 * and two Epoxy controllers built from SearchContactableState draw the tab strip and the result
 * list. invalidate rebuilds the tab strip alongside the main list so the highlighted tab follows
 * state.tabPosition. Tab 0 groups results by type under section headers, shows at most three per
 * type, and its "more" link switches to that type's own tab. Every other tab lists its results
 * flat. Result clicks either open screens through route providers or hand the item back to the
 * view model.
 */
package com.renvitro.ime.main.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.highlightHitInfo
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IVaultProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.data.contactable.entity.GroupContactable
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.datasource.search.ChatRecordSearchable
import com.renvitro.ime.datasource.search.ChatRecordWithSearchInfo
import com.renvitro.ime.datasource.search.CommonSearchable
import com.renvitro.ime.datasource.search.ContactSearchable
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.datasource.search.GroupSearchable
import com.renvitro.ime.datasource.search.GroupWithSearchInfo
import com.renvitro.ime.datasource.search.PhoneContactWithSearchInfo
import com.renvitro.ime.datasource.search.PhoneSearchable
import com.renvitro.ime.datasource.search.VaultFileSearchable
import com.renvitro.ime.datasource.search.VaultFileWithSearchInfo
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.FragmentSearchContactBinding
import com.renvitro.ime.main.search.model.SearchContactableTab
import com.renvitro.ime.main.search.model.SearchContactableTextSection
import com.renvitro.ime.main.search.model.SearchedChatRecordModel_
import com.renvitro.ime.main.search.model.SearchedContactModel_
import com.renvitro.ime.main.search.model.SearchedGroupModel_
import com.renvitro.ime.main.search.model.SearchedPhoneContactModel_
import com.renvitro.ime.main.search.model.SearchedVaultFileModel_
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

class SearchContactableFragment : MarvelFragment<FragmentSearchContactBinding, SearchContactableViewModel>() {

    /**
     * Counter appended to every spacer id in addSpace, so no two spacers built by this fragment
     * share an Epoxy id.
     */
    private var dividerIndex = 0

    /**
     * Mavericks existingViewModel takes the view model from the host activity's scope, so it must
     * already exist there and is shared with the activity.
     */
    override val viewModel: SearchContactableViewModel by existingViewModel()

    override fun initImmersionBar() {
        // 检查statusBarColor  将statusBarDarkFont设置为相反
        val statusBarColor = ColorUtils.calculateLuminance(requireContext().getColor(R.color.status_bar_color))
        // True when the status bar colour is dark. For white, luminance is 1.0, so this is false
        // and dark icons are requested below; for black, luminance is 0.0, so light icons are
        // used.
        val statusBarDarkFont = statusBarColor < 0.5
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.status_bar_color)
            .statusBarDarkFont(!statusBarDarkFont)
            .navigationBarColor(navigationColor())
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focuses the field at once so typing can start without a tap.
        binding.etSearch.requestFocus()

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon follows the raw text, so a field holding only spaces still shows
                // it, even though the search below receives the trimmed, empty string.
                binding.ivClear.isVisible = !s.isNullOrEmpty()
                // A search runs on every keystroke, not only when the IME action is pressed.
                viewModel.searchContacts(s?.toString()?.trim())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Pressing the keyboard's search key repeats the search with the current trimmed text.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.searchContacts(v.text?.toString()?.trim())
            }
            // Returns true only for the search action, so that action is consumed and every other
            // action keeps its default behaviour.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }

        binding.ivClear.singleClick {
            // Setting empty text fires onTextChanged, which hides the clear icon and runs a search
            // with an empty key.
            binding.etSearch.setText("")
        }

        binding.tvCancel.singleClick {
            requireActivity().onBackPressed()
        }

        // The tab strip has its own controller, rebuilt from invalidate alongside the main list.
        binding.rvTabs.setController(tabController())

        // 默认刷新全部搜索
        viewModel.searchAll()

        // Listens for successful results of gotoChatRecordAsync. uniqueOnly keyed by "chat record"
        // delivers each value once, so rebuilding the view does not open the chat again. The chat
        // is always opened as a group.
        viewModel.onAsync(
            SearchContactableState::gotoChatRecordAsync,
            uniqueOnly("chat record")
        ) { chatId ->
            (toRoute("/chat/default") as? IChatProvider)?.startChatActivity(
                requireActivity(), chatId, ContactableType.GROUP
            )
        }
    }

    /**
     * Always builds five tabs, indices 0 to 4, in fixed order. A tab is selected when its index
     * equals state.tabPosition, and a click passes that index to changeTab.
     */
    private fun tabController() = stateController(viewModel = viewModel) { state ->
        (0 until 5).forEach { index ->
            SearchContactableTab(
                when (index) {
                    0 -> R.string.keyboard_text_searchall
                    1 -> R.string.message
                    2 -> R.string.keyboard_text_searchcontact
                    3 -> R.string.keyboard_text_searchgroup
                    else -> R.string.message_type_file
                }, state.tabPosition == index
            ).onClick {
                viewModel.changeTab(index)
            }.addTo(this)
        }
        // The sixth tab, index 5, exists only for personal accounts. Its index matches the key
        // that phone-contact results use in allSearchableMap.
        if (viewModel.isPersonalAccount()) {
            SearchContactableTab(
                R.string.keyboard_text_searchphonecontact,
                state.tabPosition == 5
            ).onClick {
                viewModel.changeTab(5)
            }.addTo(this)
        }
    }

    /**
     * Results come from allSearchableMap under the current tab index. A missing key is treated as
     * an empty list, so the empty state can appear.
     */
    override fun epoxyController() = stateController(viewModel = viewModel) { state ->
        val searchKey = state.searchKey
        // 0->全部 1->聊天记录 2->联系人 3->群组 4->文保箱
        val searchedList = state.allSearchableMap[state.tabPosition] ?: emptyList()
        // Only the combined tab groups results by type and caps each group. The other tabs list
        // everything.
        if (state.tabPosition == 0) {
            allSearchedContactable(this, searchedList)
        } else {
            partOfSearchedContactable(this, searchedList)
        }

        // 搜索结果为空
        if (searchedList.isEmpty() && !state.isSearching) {
            // Shown only when the search has finished. With no key it prompts for a keyword; with
            // a key it shows the no-result text with that key, coloured with mainColor.
            EmptyState(
                R.drawable.img_default_empty,
                msg = if (searchKey.isNullOrEmpty()) {
                    getString(R.string.messages_text_searchkeywords)
                } else {
                    getString(R.string.messages_text_search_noresult, searchKey)
                        .toClickableSpannable(requireContext().getColor(R.color.mainColor))
                }
            ).id("empty").addTo(this)
        }
    }

    /**
     * Epoxy calls invalidate on each state change for the main list. The tab strip is rebuilt here
     * too, otherwise its selected tab would not follow tabPosition.
     */
    override fun invalidate() {
        super.invalidate()
        binding.rvTabs.requestModelBuild()
    }

    /**
     * Clears the tab strip when the view is destroyed, along with the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvTabs.clear()
    }

    /**
     * Walks the mixed result list once, expecting each type's items to sit together in one run. At
     * the start of a run it adds a section header whose "more" link appears when the whole list
     * holds over three items of that type. Items past the third in a run are skipped. Example:
     * [C1,C2,C3,C4,K1] (chat records, then one contact) gives a chat header with "more", C1 to C3,
     * then a contact header without "more", then K1.
     */
    private fun allSearchedContactable(
        controller: EpoxyController,
        searchedResult: List<CommonSearchable>,
    ) {
        // index walks the list; currType counts the items already shown in the current run and
        // restarts at 0 at each header.
        var index = 0
        // position of the item within its type group; at most 3 shown per group
        var currType = 0
        while (index < searchedResult.size) {
            val searchable = searchedResult[index]
            if (searchable is ChatRecordSearchable) {
                // Narrows the item to its concrete class. Any ChatRecordSearchable of another
                // class makes this cast throw. The same holds for the other branches below.
                searchable as ChatRecordWithSearchInfo
                // A header is added only when the previous item is of another type, or at index 0,
                // where getOrNull(-1) returns null.
                if (searchedResult.getOrNull(index - 1) !is ChatRecordSearchable) {
                    currType = 0
                    val allSize = searchedResult.count { it is ChatRecordSearchable }
                    SearchContactableTextSection(R.string.message, allSize > 3).setMoreClickListener {
                        viewModel.changeTab(1)
                    }.id("chat record").addTo(controller)
                }
                // Once three items of the run are shown, the do-while moves index past the rest of
                // the run, and continue goes straight to the next type's first item without
                // reaching the increments at the bottom.
                if (currType >= 3) {
                    do {
                        index++
                    } while (searchedResult.getOrNull(index) is ChatRecordSearchable)
                    continue
                }
                showSearchedChatRecord(controller, currType, searchable)
            } else if (searchable is ContactSearchable) {
                searchable as ContactWithSearchInfo
                if (searchedResult.getOrNull(index - 1) !is ContactWithSearchInfo) {
                    currType = 0
                    val allSize = searchedResult.count { it is ContactWithSearchInfo }
                    SearchContactableTextSection(
                        R.string.keyboard_text_searchcontact, allSize > 3
                    ).setMoreClickListener {
                        viewModel.changeTab(2)
                    }.id("contact").addTo(controller)
                }
                if (currType >= 3) {
                    do {
                        index++
                    } while (searchedResult.getOrNull(index) is ContactWithSearchInfo)
                    continue
                }
                showSearchedContact(controller, currType, searchable)
            } else if (searchable is GroupSearchable) {
                searchable as GroupWithSearchInfo
                if (searchedResult.getOrNull(index - 1) !is GroupWithSearchInfo) {
                    currType = 0
                    val allSize = searchedResult.count { it is GroupWithSearchInfo }
                    SearchContactableTextSection(
                        R.string.keyboard_text_searchgroup, allSize > 3
                    ).setMoreClickListener {
                        viewModel.changeTab(3)
                    }.id("group").addTo(controller)
                }
                if (currType >= 3) {
                    do {
                        index++
                    } while (searchedResult.getOrNull(index) is GroupWithSearchInfo)
                    continue
                }
                showSearchedGroup(controller, currType, searchable)
            } else if (searchable is VaultFileSearchable) {
                searchable as VaultFileWithSearchInfo
                if (searchedResult.getOrNull(index - 1) !is VaultFileWithSearchInfo) {
                    currType = 0
                    val allSize = searchedResult.count { it is VaultFileWithSearchInfo }
                    SearchContactableTextSection(
                        R.string.message_type_file, allSize > 3
                    ).setMoreClickListener {
                        viewModel.changeTab(4)
                    }.id("vault file").addTo(controller)
                }
                if (currType >= 3) {
                    do {
                        index++
                    } while (searchedResult.getOrNull(index) is VaultFileWithSearchInfo)
                    continue
                }
                showSearchedVaultFile(controller, currType, searchable)
            } else if (searchable is PhoneSearchable) {
                searchable as PhoneContactWithSearchInfo
                if (searchedResult.getOrNull(index - 1) !is PhoneContactWithSearchInfo) {
                    currType = 0
                    val allSize = searchedResult.count { it is PhoneContactWithSearchInfo }
                    SearchContactableTextSection(
                        R.string.keyboard_text_searchphonecontact, allSize > 3
                    ).setMoreClickListener {
                        viewModel.changeTab(5)
                    }.id("phone contact").addTo(controller)
                }
                if (currType >= 3) {
                    // Phone contacts end the whole walk instead of skipping ahead, so any items
                    // after the third phone contact are never drawn.
                    return
                }
                showSearchedPhoneContact(controller, currType, searchable)
            } else {
                continue
            }
            // Reached only after an item is shown, so currType equals the number of items shown in
            // the current run.
            index++
            currType++
        }
    }

    /**
     * Draws every item in list order. Its list position is passed as index, so only the first item
     * gets the leading spacer. Items of any other type are skipped.
     */
    private fun partOfSearchedContactable(
        controller: EpoxyController,
        searchedResult: List<CommonSearchable>,
    ) {
        searchedResult.forEachIndexed { index, searchable ->
            if (searchable is ChatRecordWithSearchInfo) {
                showSearchedChatRecord(controller, index, searchable)
            } else if (searchable is ContactWithSearchInfo) {
                showSearchedContact(controller, index, searchable)
            } else if (searchable is GroupWithSearchInfo) {
                showSearchedGroup(controller, index, searchable)
            } else if (searchable is VaultFileWithSearchInfo) {
                showSearchedVaultFile(controller, index, searchable)
            } else if (searchable is PhoneContactWithSearchInfo) {
                showSearchedPhoneContact(controller, index, searchable)
            }
        }
    }

    /**
     * Same layout as the other row builders: an optional 12dp top spacer, the row, then a 12dp
     * spacer below it. highlightHitInfo supplies the highlighted top and bottom texts.
     */
    private fun showSearchedChatRecord(
        controller: EpoxyController,
        index: Int,
        searchable: ChatRecordWithSearchInfo,
    ) {
        val contactable = searchable.contactable
        val (highlightedListTop, highlightedListBottom) = searchable.highlightHitInfo(requireContext())

        // index 0 means the first row of a section, or of a flat tab, so the top gap appears once
        // per group.
        if (index == 0) {
            addSpace(controller, 12f)
        }

        SearchedChatRecordModel_()
            .id(contactable.id)
            .contactType(contactable.type.number)
            .groupType(if (contactable.isGroup()) (contactable as GroupContactable).groupType else 0)
            .topInfo(highlightedListTop)
            .bottomInfo(highlightedListBottom)
            .avatar(contactable.avatar)
            .clickListener {
                // The preview is built and launched inside lifecycleScope, so the work is tied to
                // this fragment's lifecycle. If the route does not resolve to an IChatProvider,
                // the safe cast yields null and nothing opens.
                lifecycleScope.launch {
                    (toRoute("/chat/default") as? IChatProvider)?.startForChatRecordPreview(
                        requireContext(),
                        searchable.chatRecord.other,
                        searchable.chatRecord.type,
                        @Suppress("UNCHECKED_CAST")
                        (searchable.toPreviewData(requireContext()) as Map<String, Any>)
                    )
                }
            }.addTo(controller)

        addSpace(controller, 12f)
    }

    private fun showSearchedContact(
        controller: EpoxyController,
        index: Int,
        searchable: ContactWithSearchInfo,
    ) {
        val contact = searchable.contact
        val (highlightedListTop, highlightedListBottom) = searchable.highlightHitInfo(requireContext())

        if (index == 0) {
            addSpace(controller, 12f)
        }

        // The id joins userId, groupId and either the team name (outer contacts) or the department
        // name. The same user listed under several groups or departments therefore still gets a
        // distinct Epoxy id.
        SearchedContactModel_().apply {
            if (contact.isOuterContact) {
                id(contact.userId, searchable.groupId, searchable.teamName)
            } else {
                id(contact.userId, searchable.groupId, searchable.departmentName)
            }
        }.memberType(contact.memberType).topInfo(highlightedListTop)
            .bottomInfo(highlightedListBottom).avatar(contact.avatar).clickListener {
                viewModel.gotoContactDetail(searchable)
            }.addTo(controller)

        addSpace(controller, 12f)
    }

    private fun showSearchedGroup(
        controller: EpoxyController,
        index: Int,
        searchable: GroupWithSearchInfo,
    ) {
        val group = searchable.group
        val (highlightedListTop, highlightedListBottom) = searchable.highlightHitInfo(requireContext())

        if (index == 0) {
            addSpace(controller, 12f)
        }

        SearchedGroupModel_().id(group.id).topInfo(highlightedListTop)
            .bottomInfo(highlightedListBottom).memberCount(group.count).avatar(group.avatar)
            .groupType(group.type).clickListener {
                // The group click goes to the view model, not straight to a screen. The chat is
                // opened by the gotoChatRecordAsync listener in onViewCreated.
                viewModel.gotoChatRecord(searchable)
            }.addTo(controller)
        addSpace(controller, 12f)
    }

    private fun showSearchedVaultFile(
        controller: EpoxyController,
        index: Int,
        searchable: VaultFileWithSearchInfo,
    ) {
        val file = searchable.file
        val (highlightedListTop, highlightedListBottom) = searchable.highlightHitInfo(requireContext())

        if (index == 0) {
            addSpace(controller, 12f)
        }

        SearchedVaultFileModel_().id(file.id).topInfo(highlightedListTop)
            .bottomInfo(highlightedListBottom).folder(file.isDirectory).dirType(file.dirType)
            .clickListener {
                // Folders open the vault list at that folder, passing true. Files open the file
                // preview. Both are skipped when the route is not an IVaultProvider.
                if (file.isDirectory) {
                    (toRoute("/vault/default") as? IVaultProvider)?.startVaultList(
                        requireActivity(), true, file.id
                    )
                } else {
                    (toRoute("/vault/default") as? IVaultProvider)?.startVaultFilePreview(
                        requireActivity(), file.id
                    )
                }
            }.addTo(controller)
        addSpace(controller, 12f)
    }

    private fun showSearchedPhoneContact(
        controller: EpoxyController,
        index: Int,
        searchable: PhoneContactWithSearchInfo,
    ) {
        val contact = searchable.contact
        val (highlightedListTop, highlightedListBottom) = searchable.highlightHitInfo(requireContext())

        if (index == 0) {
            addSpace(controller, 12f)
        }

        // isAdded is part of the id, so when a phone contact's added status changes Epoxy treats
        // the row as a new item.
        SearchedPhoneContactModel_().id(contact.userId, contact.isAdded.toString())
            .topInfo(highlightedListTop).bottomInfo(highlightedListBottom)
            .avatar(contact.avatar).clickListener { viewModel.gotoContactDetail(searchable) }
            .addTo(controller)
        addSpace(controller, 12f)
    }

    /**
     * Adds a spacer spaceDp high, sized through the dp extension. A colorRes of 0 is kept as
     * colour int 0 rather than resolved; otherwise the resource is resolved to a colour.
     */
    private fun addSpace(
        controller: EpoxyController,
        spaceDp: Float,
        @ColorRes colorRes: Int = 0,
    ) {
        // The post-increment gives each spacer a new number. Adding colorRes to the id keeps
        // spacers of different colours apart as well.
        SpaceColorItem(
            spaceDp.dp, if (colorRes == 0) 0 else requireContext().getColor(colorRes)
        ).id("divider${dividerIndex++}$colorRes").addTo(controller)
    }
}
