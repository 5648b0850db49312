/*
 * Provides a keyboard panel for searching contacts, groups and phone contacts and picking one of
 * them. Typing or pressing Done sends the trimmed text to the view model. Every state change then
 * calls invalidateState, which rebuilds two Epoxy controllers: the tab strip and the result list.
 * The list reads the results for state.tabPosition from allSearchableMap. Tab 0 shows sections
 * capped at three rows each, and the other tabs show a flat list. Picking a row reports the choice
 * to the view model and then calls close(); initViewModel expects funcMode.args to be "all",
 * "group" or "phone".
 */
package com.renvitro.ime.inputmethod.view.contact.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.highlightHitInfo
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.datasource.search.CommonSearchable
import com.renvitro.ime.datasource.search.ContactSearchable
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.datasource.search.GroupSearchable
import com.renvitro.ime.datasource.search.GroupWithSearchInfo
import com.renvitro.ime.datasource.search.PhoneContactWithSearchInfo
import com.renvitro.ime.datasource.search.PhoneSearchable
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.ContactSearchBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.utils.addSpacingDecorator
import com.renvitro.ime.inputmethod.utils.showWarningDialog
import com.renvitro.ime.inputmethod.view.contact.InputExtensionArea
import com.renvitro.ime.inputmethod.view.contact.model.SearchContactSection
import com.renvitro.ime.inputmethod.view.contact.model.SearchContactTab
import com.renvitro.ime.inputmethod.view.contact.model.SearchedContactModel_
import com.renvitro.ime.inputmethod.view.contact.model.SearchedGroupModel_
import com.renvitro.ime.inputmethod.view.contact.model.SearchedPhoneContactModel_

class SearchContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputExtensionArea<ContactSearchBinding, SearchContactViewModel>
    (context, attrs, defStyleAttr) {

    /**
     * The view model is looked up or created under the class's qualified name, so the `!!` relies
     * on the class not being local or anonymous. The attached callback makes every state change
     * rebuild both controllers through invalidateState.
     */
    override val viewModel: SearchContactViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = SearchContactViewModel::class
        getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!).apply {
            // Rebuild the views whenever the state changes
            _internal(this@SearchContactView) { invalidateState() }
        }
    }
    override val showLoading: Boolean = true

    override val loadingText: Int
        get() = R.string.contact_adding

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.tabs.clear()
    }

    /**
     * This property is declared above the init block, so it is initialized first and initViews can
     * use it. The layout is inflated with this view as its parent.
     */
    override val binding: ContactSearchBinding =
        ContactSearchBinding.inflate(LayoutInflater.from(context), this)

    init {
        initViews()
    }

    private fun initViews() {
        with(binding.recyclerView) {
            // Removing the animator means the frequent rebuilds triggered per keystroke replace
            // rows without change animations.
            itemAnimator = null
            addSpacingDecorator(context.dp(16))
        }
        with(binding) {
            // Returning true only for Done consumes that action, and any other editor action falls
            // through to the default handling.
            input.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.searchContacts(v.text?.trim()?.toString())
                }
                actionId == EditorInfo.IME_ACTION_DONE
            }
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // The clear button follows the raw text while the search uses the trimmed text.
                // For example, "  " shows the clear button but searches with "".
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    clearText.isVisible = !text.isNullOrEmpty()
                    viewModel.searchContacts(text?.trim()?.toString())
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
            clearText.singleClick {
                // Setting the text to null empties the field and fires onTextChanged, so the
                // search also reruns with an empty key.
                input.text = null
                clearText.isVisible = false
            }
            tvCancel.singleClick {
                funcModeSwitcher.switchToPrevious()
            }
        }
    }

    /**
     * The tab controller is set before any search so the strip can render the first state. For
     * "group" and "phone", the tab is switched (2 or 3) before searchAll and the strip is hidden.
     * Any other args value throws.
     */
    override fun initViewModel() {
        binding.tabs.setController(tabController())
        when (funcMode.args) {
            "all" -> viewModel.searchAll()
            "group" -> {
                binding.tabs.isGone = true
                viewModel.changeTab(2)
                viewModel.searchAll()
            }
            "phone" -> {
                binding.tabs.isGone = true
                viewModel.changeTab(3)
                viewModel.searchAll()
            }
            else -> throw IllegalArgumentException("SEARCH_CONTACTABLE.args is wrong.")
        }
        // Once the loading flag resolves successfully to true, the panel closes; other values
        // leave it open.
        viewModel.onAsync(SearchContactState::loading, onSuccess = {
            if (it == true) close()
        })
    }

    /**
     * Builds three fixed tabs with indices 0 to 2, plus a phone-contact tab with index 3 only for
     * personal accounts. Each tab is marked selected by comparing its index with
     * state.tabPosition, and a click passes that same index to changeTab.
     */
    private fun tabController() = stateController(viewModel) { state ->
        for (i in 0..2) {
            when (i) {
                0 -> SearchContactTab(R.string.keyboard_text_searchall, state.tabPosition == 0)
                1 -> SearchContactTab(R.string.keyboard_text_searchcontact, state.tabPosition == 1)
                2 -> SearchContactTab(R.string.keyboard_text_searchgroup, state.tabPosition == 2)
                else -> throw IndexOutOfBoundsException("")
            }.onClick { viewModel.changeTab(i) }.addTo(this)
        }
        if (viewModel.isPersonalAccount()) {
            SearchContactTab(R.string.keyboard_text_searchphonecontact, state.tabPosition == 3).onClick {
                viewModel.changeTab(3)
            }.addTo(this)
        }
    }

    override fun epoxyController(): EpoxyController {
        return stateController(viewModel) { state ->
            val key = state.searchKey
            // A tab with no entry in the map renders as an empty list.
            val searchedResult = state.allSearchableMap[state.tabPosition] ?: listOf()
            if (state.tabPosition == 0) {
                allSearchedContactable(this, searchedResult)
            } else {
                partOfSearchedContactable(this, searchedResult)
            }
            // The empty indicator waits until searching stops. With no key it prompts for
            // keywords; otherwise it shows the no-result message with the key, styled in the main
            // color.
            if (searchedResult.isEmpty() && !state.isSearching) {
                addEmptyIndicatorItem(imageRes = R.drawable.img_default_empty,
                    msg = if (key.isNullOrEmpty()) {
                        context.getString(R.string.messages_text_searchkeywords)
                    } else {
                        context.getString(R.string.messages_text_search_noresult, key)
                            .toClickableSpannable(
                                context.getColor(R.color.mainColor)
                            )
                    }
                )
            }
        }
    }

    /**
     * Walks the mixed result list assuming items of the same kind sit together. A section header
     * is added whenever an item's predecessor is not of its kind, and at most three rows follow
     * each header. The header's "more" flag is set when the whole list holds more than three of
     * that kind. For example, 5 contacts then 2 groups gives a contact header with more set,
     * contacts 0 to 2, a skip over 3 and 4, then a group header without more and groups 5 and 6.
     */
    private fun allSearchedContactable(
        controller: EpoxyController,
        searchedResult: List<CommonSearchable>
    ) {
        var tempCount = 0
        var i = 0
        while (i < searchedResult.size) {
            val searchedContactable = searchedResult[i]
            when (searchedContactable) {
                is ContactSearchable -> {
                    // For i = 0, getOrNull(-1) returns null, so the first item always opens a
                    // section.
                    if (searchedResult.getOrNull(i - 1) !is ContactWithSearchInfo) {
                        val count = searchedResult.count { it is ContactWithSearchInfo }
                        SearchContactSection(R.string.keyboard_text_searchcontact,
                            count > 3, context.dp(8)).setMoreClickListener {
                            viewModel.changeTab(1)
                        }.id("contact").addTo(controller)
                        // tempCount counts rows shown in the current section and restarts at each
                        // header.
                        tempCount = 0
                    }
                    if (tempCount >= 3){
                        // Advances i past the rest of this contact run without showing or counting
                        // it, and continue then handles the next kind from its first item.
                        while (i < searchedResult.size){
                            if (searchedResult.getOrNull(i) !is ContactWithSearchInfo) break
                            ++i
                        }
                        continue
                    }
                    showSearchedContact(controller, searchedContactable as ContactWithSearchInfo)
                }
                is GroupSearchable -> {
                    if (searchedResult.getOrNull(i - 1) !is GroupWithSearchInfo) {
                        val count = searchedResult.count { it is GroupWithSearchInfo }
                        SearchContactSection(R.string.keyboard_text_searchgroup,
                            count > 3).setMoreClickListener {
                            viewModel.changeTab(2)
                        }.id("group").addTo(controller)
                        tempCount = 0
                    }
                    if (tempCount >= 3){
                        while (i < searchedResult.size){
                            if (searchedResult.getOrNull(i) !is GroupWithSearchInfo) break
                            ++i
                        }
                        continue
                    }
                    showSearchedGroup(controller, searchedContactable as GroupWithSearchInfo)
                }
                is PhoneSearchable -> {
                    if (searchedResult.getOrNull(i - 1) !is PhoneContactWithSearchInfo) {
                        val count = searchedResult.count { it is PhoneContactWithSearchInfo }
                        SearchContactSection(R.string.keyboard_text_searchphonecontact,
                            count > 3).setMoreClickListener {
                            viewModel.changeTab(3)
                        }.id("phone contact").addTo(controller)
                        tempCount = 0
                    }
                    // Unlike the other kinds, reaching the fourth phone contact ends the whole
                    // walk instead of skipping ahead.
                    if (tempCount >= 3) break
                    showSearchedPhoneContact(controller, searchedContactable as PhoneContactWithSearchInfo)
                }
                else -> continue
            }
            // Both counters move only after a row has been added to the controller.
            ++i
            ++tempCount
        }
    }

    /**
     * Used for tabs 1 to 3: every matching item is rendered in order, with no headers and no cap.
     */
    private fun partOfSearchedContactable(
        controller: EpoxyController,
        searchedResult: List<CommonSearchable>
    ) {
        searchedResult.forEach { searchedContactable ->
            when (searchedContactable) {
                is ContactWithSearchInfo -> {
                    showSearchedContact(controller, searchedContactable)
                }
                is GroupWithSearchInfo -> {
                    showSearchedGroup(controller, searchedContactable)
                }
                is PhoneContactWithSearchInfo -> {
                    showSearchedPhoneContact(controller, searchedContactable)
                }
                else -> {
                }
            }
        }
    }

    private fun showSearchedContact(
        controller: EpoxyController,
        searchContactInfo: ContactWithSearchInfo
    ) {
        val user = searchContactInfo.contact
        val (topInfo, bottomInfo) = searchContactInfo.highlightHitInfo(context)
        SearchedContactModel_().apply {
            // The model id adds the team name for outer contacts and the department name
            // otherwise. The same user found under different groups or units therefore still gets
            // distinct ids.
            if (user.isOuterContact) {
                id(user.userId, searchContactInfo.groupId, searchContactInfo.teamName)
            } else {
                id(user.userId, searchContactInfo.groupId, searchContactInfo.departmentName)
            }
            memberType(user.memberType)
            topInfo(topInfo)
            bottomInfo(bottomInfo)
            avatar(user.avatar)
            // Choosing a contact records it in the view model before the panel closes.
            clickListener { _ ->
                viewModel.selectContact(searchContactInfo)
                close()
            }
        }.addTo(controller)
    }

    private fun showSearchedGroup(
        controller: EpoxyController,
        searchContactInfo: GroupWithSearchInfo
    ) {
        val group = searchContactInfo.group
        val (topInfo, bottomInfo) = searchContactInfo.highlightHitInfo(context)
        SearchedGroupModel_().apply {
            // Groups are keyed by group id alone, so the same group appearing twice would share an
            // id.
            id(group.id)
            topInfo(topInfo)
            bottomInfo(bottomInfo)
            memberCount(group.count)
            avatar(group.avatar)
            groupType(group.type)
            clickListener { _ ->
                viewModel.selectGroup(searchContactInfo)
                close()
            }
        }.addTo(controller)
    }

    private fun showSearchedPhoneContact(
        controller: EpoxyController,
        searchContactInfo: PhoneContactWithSearchInfo
    ) {
        val phoneContact = searchContactInfo.contact
        val (topInfo, bottomInfo) = searchContactInfo.highlightHitInfo(context)
        SearchedPhoneContactModel_().apply {
            // Including isAdded in the id gives the row a new identity once the contact is added,
            // so Epoxy treats it as a fresh item.
            id(phoneContact.userId, phoneContact.isAdded.toString())
            topInfo(topInfo)
            bottomInfo(bottomInfo)
            avatar(phoneContact.avatar)
            isAlreadyAdded(phoneContact.isAdded)
            // The add button only adds the contact (withSelected = false) and leaves the panel
            // open.
            addClickListener {
                viewModel.addPhoneContact(searchContactInfo, withSelected = false)
            }
            // An already added contact is selected and the panel closes. Otherwise a dialog asks
            // first, and confirming adds the contact with withSelected = true.
            clickListener { _ ->
                if (searchContactInfo.contact.isAdded) {
                    viewModel.selectContact(searchContactInfo)
                    close()
                } else {
                    showAddAndSelectContactDialog(searchContactInfo)
                }
            }
        }.addTo(controller)
    }

    /**
     * 弹出添加通讯录提示框
     */
    private fun showAddAndSelectContactDialog(
        searchInfo: PhoneContactWithSearchInfo
    ) {
        // Only confirmation is wired, so dismissing the dialog leaves the contact unchanged.
        showWarningDialog(title = R.string.keyboard_title_addpoptitle,
            content = R.string.keyboard_description_addpopcontent,
            confirmText = R.string.keyboard_button_addpopadd,
            onConfirm = {
                viewModel.addPhoneContact(searchInfo, withSelected = true)
            })
    }

    /**
     * The key event is sent through keyEventManager while the panel is still open, and the panel
     * closes afterwards.
     */
    private fun close() {
        keyEventManager.processKeyEvent(28)
        funcModeSwitcher.close()
    }

    /**
     * Both the result list and the tab strip rebuild from the latest state, because the selected
     * tab and the results can change together.
     */
    override fun invalidateState() {
        binding.recyclerView.requestModelBuild()
        binding.tabs.requestModelBuild()
    }
}
