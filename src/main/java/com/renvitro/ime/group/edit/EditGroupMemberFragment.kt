/*
 * Lets the user pick contacts to create a group, add members to a group, or remove members,
 * depending on the mode held in the view model's state. Each state change rebuilds the main list
 * through epoxyController: it clears memberModels, fills it through departmentAndContacts and one
 * mode-specific builder, then adds those models in order. The breadcrumb list has its own
 * controller, which invalidate rebuilds. memberModels and navList are shared with the side-bar
 * code: navList supplies the index letters, and memberModels is searched to turn a letter into a
 * list position and the first visible row back into a letter. Async results from the view model
 * show toasts, open the chat for a new group and leave the screen.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.RedeliverOnStart
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.highlightHitInfo
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.isAlwaysVisible
import com.renvitro.ime.data.team.entity.isEmpty
import com.renvitro.ime.data.team.entity.isUnsetDepartment
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.group.R
import com.renvitro.ime.group.databinding.FragmentEditGroupMembersBinding
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.common.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.contact.model.CheckContactItemModel_
import com.renvitro.ime.res.contact.model.CheckGroupMemberItemModel_
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.team.SwitcherCheckState
import com.renvitro.ime.res.team.model.CheckTeamDepartmentModel_
import com.renvitro.ime.res.team.model.TeamDepartmentBreadcrumb
import com.gyf.immersionbar.ImmersionBar

class EditGroupMemberFragment : MarvelFragment<FragmentEditGroupMembersBinding, EditGroupMemberViewModel>() {
    override val showOverScroll: Boolean = true
    public override val viewModel: EditGroupMemberViewModel by fragmentViewModel()
    /**
     * Lazy because requireContext only works once the fragment is attached; the first use comes
     * from the dialog helpers.
     */
    private val primaryColor by lazy { requireContext().getColor(R.color.primary_color) }
    /**
     * Last mode applied by setTitle, null before the first full build; the onAsync callbacks read
     * it to pick the success toast and to open the chat only after creating a group.
     */
    private var mode: EditGroupMemberMode? = null
    /**
     * Flat list of the models from the last build, in display order. The side-bar code treats
     * indexes into this list as adapter positions of the nested list, so the order here must match
     * what epoxyController adds.
     */
    private val memberModels: ArrayList<EpoxyModel<*>> = ArrayList()
    /**
     * Index letters appended during the last build, in order of first appearance; passed to
     * sideBar.setValues, and an empty list hides the side bar.
     */
    private val navList = ArrayList<String>()
    /**
     * Set by the keyboard listener in initImmersionBar; while true, updateSideBarVisible hides the
     * side bar.
     */
    private var isShowKeyboard = false

    override fun navigationColor(): Int = R.color.white

    override fun initImmersionBar() {
        // isLightColor is true when the title-bar colour's luminance is below 0.5, so dark
        // status-bar text is requested only for bright bars; e.g. luminance 0.8 gives isLightColor
        // false and statusBarDarkFont(true).
        val isLightColor = ColorUtils.calculateLuminance(requireContext().getColor(R.color.title_bar_color)) < 0.5
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.title_bar_color)
            .statusBarDarkFont(!isLightColor)
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .setOnKeyboardListener { boolean, _ ->
                isShowKeyboard = boolean
                // Each keyboard show or hide re-evaluates whether the side bar may be shown.
                updateSideBarVisible()
            }
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lists have no item animator, so rebuilt rows change in place without animation.
        binding.recyclerView.itemAnimator = null
        binding.rvBreadcrumb.itemAnimator = null

        binding.rvBreadcrumb.setController(breadcrumbEpoxyController())

        binding.etSearch.addTextChangedListener(SearchTextWatcher(binding, this))
        binding.ivClear.singleClick {
            // Clearing the text goes through the same text watcher as typing, so the search state
            // follows.
            binding.etSearch.text = null
        }
        // Runs after every build of the main list. The post defers the lookup until after layout,
        // because the nested RecyclerView exists only once the outer list's first row is laid out.
        // Each step of the chain is a safe cast: row 0 of the outer list, then its first child. If
        // any step fails, innerRv is null and initSideBar does nothing.
        epoxyController.addModelBuildListener {
            binding.root.post {
                val innerRv = binding.recyclerView
                    .layoutManager?.findViewByPosition(0)
                    ?.let { it as? ViewGroup }
                    ?.get(0)
                    ?.let { it as? RecyclerView }
                initSideBar(innerRv)
            }
        }
        // On success of the loading request a toast is chosen by mode; if navigateUp finds no
        // back-stack entry, the hosting activity is finished instead.
        viewModel.onAsync(EditGroupMemberState::loading, RedeliverOnStart, onSuccess = {
            // 操作成功后提示，并返回上一页
            when (mode) {
                EditGroupMemberMode.NEW -> toast(R.string.create_group_success)
                EditGroupMemberMode.ADD -> toast(R.string.add_group_members_success)
                EditGroupMemberMode.REMOVE -> toast(R.string.remove_group_members_success)
                else -> {}
            }
            if (findNavController().navigateUp().not()) activity?.finish()
        })

        // The failure is shown once, then resetOutOfCapacity clears it from state so it is not
        // delivered again.
        viewModel.onAsync(
            EditGroupMemberState::outOfCapacity,
            deliveryMode = uniqueOnly("capacity"),
            onFail = {
                toast(R.string.group_member_count_reach_capacity)
                viewModel.resetOutOfCapacity()
            }
        )
        // The success value is the group id. Only a newly created group opens its chat; if the
        // route lookup returns null, nothing happens.
        viewModel.onAsync(EditGroupMemberState::gotoChatRecordAsync, RedeliverOnStart, onSuccess = { groupId ->
            if (mode != EditGroupMemberMode.NEW) return@onAsync
            (toRoute("/chat/default") as IChatProvider?)?.startChatActivity(
                requireActivity(),
                groupId,
                ContactableType.GROUP
            )
        })
    }

    /**
     * 初始化侧边栏
     */
    private fun initSideBar(innerRv: RecyclerView?) {
        // No nested list was found, so there is nothing to wire.
        if (innerRv == null) return
        // The highlighted letter is refreshed after every build, even when the listeners are
        // already in place.
        showContactInitialChar(innerRv)
        // A set listener means the side bar was already wired, so this return also keeps a second
        // scroll listener from being added.
        if (binding.sideBar.onTouchingLetterChangedListener != null) return
        binding.sideBar.setTextView(binding.tvSideBar)
        // A touched letter is mapped to the first ContactIndicator in memberModels with the same
        // text, and that position is scrolled to the top. A letter with no header gives -1, so no
        // scroll happens.
        binding.sideBar.setOnTouchingLetterChangedListener { s ->
            val position = memberModels.indexOfFirst { it is ContactIndicator && it.text == s }
            if (position >= 0) {
                (innerRv.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, 0)
            }
        }

        // Keeps the highlighted letter in step with manual scrolling.
        innerRv.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                showContactInitialChar(recyclerView)
            }
        })
    }

    private fun showContactInitialChar(recyclerView: RecyclerView) {
        // Only a fully visible row counts; -1 means no row is fully visible.
        val firstPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // Nothing is highlighted when there is no such row or when the side bar is hidden.
        if (firstPosition == -1 || binding.sideBar.isVisible.not()) return
        // getOrNull returns null for a position past memberModels, so no branch below picks a
        // letter.
        val model = memberModels.getOrNull(firstPosition)
        // A header at the top is chosen directly.
        if (model is ContactIndicator) {
            binding.sideBar.choose(model.text)
        } else if(model is ContactItemModel_ || model is CheckContactItemModel_) {
            for (i in firstPosition downTo 0) {
                val model = memberModels[i] as? ContactIndicator
                if (model != null) {
                    binding.sideBar.choose(model.text)
                    break
                }
            }
        } else {
            for (i in firstPosition until memberModels.lastIndex) {
                val model = memberModels[i] as? ContactIndicator
                if (model != null) {
                    binding.sideBar.choose(model.text)
                    break
                }
            }
        }

    }

    /**
     * Nothing is built until groupMembers, allMembers and departments are all non-null.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        state.groupMembers ?: return@stateController
        state.allMembers ?: return@stateController
        state.departments ?: return@stateController

        setTitle(state.mode)
        // The breadcrumb is hidden in remove mode and whenever a search key is set.
        binding.rvBreadcrumb.isGone =
            state.mode == EditGroupMemberMode.REMOVE || state.searchKey.isNullOrEmpty().not()
        // Cleared on every build because the builders append to it.
        memberModels.clear()
        val shownContactIds = HashSet<String>()
        departmentAndContacts(state, shownContactIds)
        // Search builds and the department view add no ids, so the set is replaced only when a
        // build listed contacts; otherwise the previous set stays.
        if (shownContactIds.isNotEmpty()) viewModel.allShownContactIds = shownContactIds

        // Models are added in the same order as memberModels, keeping its indexes equal to list
        // positions.
        memberModels.forEach { add(it) }
    }

    /**
     * 构建层级面包屑
     */
    private fun breadcrumbEpoxyController(): EpoxyController = stateController(viewModel) { state ->
        state.departments ?: return@stateController
        // Each path node gives one crumb. A null node or department shows the team name and has a
        // null id, so tapping it calls gotoDepartment(null).
        val departmentPaths = state.getDepartmentPaths()
        departmentPaths.forEachIndexed { index, pathNode ->
            val pathDepartment = pathNode?.department
            val title = pathDepartment?.name ?: state.teamName
            // Only the last crumb is the current level.
            val isCurrent = (index == departmentPaths.lastIndex) // 当前层级的部门
            TeamDepartmentBreadcrumb(title, isCurrent, isCurrent)
                .onClick { _ -> viewModel.gotoDepartment(pathDepartment?.id) }
                .id(pathDepartment?.id)
                .addTo(this)
        }
    }

    private fun departmentAndContacts(
        state: EditGroupMemberState,
        shownContactIds: HashSet<String>
    ) {
        // Already checked as non-null by epoxyController before this is called.
        val allMembers = requireNotNull(state.allMembers)
        val groupMembers = requireNotNull(state.groupMembers)
        // Reset before the builders append this build's letters.
        navList.clear()
        when (state.mode) {
            // Creating a group keeps the button enabled even with nothing checked; the text shows
            // the count once at least one contact is checked. E.g. 0 checked shows create_group, 3
            // checked shows create_group_with_count with 3.
            EditGroupMemberMode.NEW -> {
                createGroupContactModel(state, allMembers, shownContactIds, navList)
                binding.layoutEditMemberBottom.apply {
                    setBtnEnable(true)
                    if (state.checkedIds.isEmpty()) {
                        setBtnText(getString(R.string.create_group))
                    } else {
                        setBtnText(getString(R.string.create_group_with_count, state.checkedIds.size))
                    }
                    setSelectCount(getString(R.string.select_member_count_and_capacity, state.checkedIds.size, state.capacity))
                    setClickListener { createGroup() }
                }
            }
            // Adding members enables the button only when at least one contact is checked.
            EditGroupMemberMode.ADD -> {
                addGroupMemberContactModel(state, allMembers, shownContactIds, navList)
                binding.layoutEditMemberBottom.apply {
                    setBtnEnable(state.checkedIds.isNotEmpty())
                    setBtnText(getString(R.string.add_member_with_count, state.checkedIds.size))
                    setSelectCount(getString(R.string.select_member_count_and_capacity, state.checkedIds.size, state.capacity))
                    setClickListener { addMembers() }
                }
            }
            // The remove builder adds no letters, so navList stays empty and the side bar is
            // hidden.
            EditGroupMemberMode.REMOVE -> {
                removeGroupMemberModel(state, groupMembers, shownContactIds)
                binding.layoutEditMemberBottom.apply {
                    setBtnEnable(state.checkedIds.isNotEmpty())
                    setBtnText(getString(R.string.remove_member))
                    setSelectCount(getString(R.string.select_member_count, state.checkedIds.size))
                    setClickListener { viewModel.removeMembers() }
                }
            }
        }
        // Letters are set before the visibility check, which depends on navList being empty or
        // not.
        binding.sideBar.setValues(navList)
        updateSideBarVisible()
    }

    /**
     * 新建群时新增的Model
     */
    private fun createGroupContactModel(
        state: EditGroupMemberState,
        allMembers: List<GroupMemberWithSearchInfo>,
        shownContactIds: HashSet<String>,
        navList: ArrayList<String>
    ) {
        // Branch order matters: a search key overrides everything, then the outer-contact
        // department, then a flat list when there are no departments, otherwise the current
        // department.
        when {
            state.searchKey.isNullOrEmpty().not() -> {
                // Search rows show highlighted names; contacts already in the group are shown with
                // checkEnable false.
                state.searchedResults?.forEach { searchable ->
                    val (highlightName, _) = searchable.highlightHitInfo(requireContext())
                    val contact = searchable.contact
                    CheckContactItemModel_()
                        .id(contact.userId)
                        .name(highlightName)
                        .avatar(contact.avatar)
                        .memberType(contact.memberType)
                        .checked(state.checkedIds.contains(contact.userId))
                        .checkEnable(state.groupMemberIds.contains(contact.userId).not())
                        .clickListener { _ -> viewModel.addOrDeletedCheckedId(contact.userId) }
                        .addTo(memberModels)
                }
                // While the search is running, the results so far are shown without the no-result
                // state.
                if (state.isSearching) return

                // Null or empty results show the no-result message with the search key.
                if (state.searchedResults.isNullOrEmpty()) {
                    val emptyString =
                        getString(R.string.messages_text_search_noresult, state.searchKey)
                    EmptyState(
                        R.drawable.img_default_empty,
                        msg = emptyString.toClickableSpannable(requireContext().getColor(R.color.mainColor))
                    )
                        .id("empty")
                        .addTo(memberModels)
                }
            }
            // epoxyController returns early when departments is null, so this throw is not reached
            // from a build; it lets the later branches use departments as non-null.
            state.departments == null -> throw IllegalArgumentException("Required value was null.")
            // 外部联系人
            state.departmentId == TEAM_OUTER_DEPARTMENT_ID -> {
                val outerMemberList = state.allOuterMembers
                if (outerMemberList != null) {
                    // navKey tracks the header of the previous contact. The first contact with
                    // topOrder above 0 while navKey is empty gets the single top-contact header,
                    // and navKey becomes "top". Later pinned contacts match neither branch. Each
                    // unpinned contact whose initial differs from navKey starts a letter header
                    // and a navList entry. E.g. topOrder [2,1,0,0,0] with initials of the unpinned
                    // rows A, A, B gives headers top, A, B and navList [A, B]; the top header
                    // never enters navList.
                    var navKey = ""
                    outerMemberList.forEach { member ->
                        val contact = member.contact
                        // Every listed outer contact is recorded for viewModel.allShownContactIds.
                        shownContactIds.add(contact.userId)
                        if (navKey.isEmpty() && contact.topOrder > 0) {
                            // 置顶联系人索引
                            ContactIndicator(getString(R.string.top_contact))
                                .id("top contact")
                                .addTo(memberModels)
                            navKey = "top"
                        } else if (contact.topOrder == 0L && navKey != member.initialChar) {
                            navKey = member.initialChar
                            navList.add(navKey)
                            ContactIndicator(navKey)
                                .id(navKey)
                                .addTo(memberModels)
                        }
                        CheckContactItemModel_()
                            .id(contact.userId)
                            .name(contact.shownName)
                            .avatar(contact.avatar)
                            .memberType(contact.memberType)
                            .checked(state.checkedIds.contains(contact.userId))
                            .checkEnable(state.groupMemberIds.contains(contact.userId).not())
                            .clickListener { _ -> viewModel.addOrDeletedCheckedId(contact.userId) }
                            .addTo(memberModels)
                    }
                }
                // A null or empty outer list shows the empty-contacts item.
                if (state.allOuterMembers.isNullOrEmpty()) {
                    EmptyItemModel_()
                        .id("outer contact empty")
                        .image(R.drawable.img_default_empty_contact)
                        .text(R.string.contacts_text_noexternalcontacts)
                        .addTo(memberModels)
                }
            }
            // With no departments, all members are listed flat, using the same header rules as the
            // outer list.
            state.departments.isEmpty() -> {
                var navKey = ""
                allMembers.forEach { member ->
                    val contact = member.contact
                    shownContactIds.add(contact.userId)
                    if (navKey.isEmpty() && contact.topOrder > 0) {
                        // 置顶联系人索引
                        ContactIndicator(getString(R.string.top_contact))
                            .id("top contact")
                            .addTo(memberModels)
                        navKey = "top"
                    } else if (contact.topOrder == 0L && navKey != member.initialChar) {
                        navKey = member.initialChar
                        navList.add(navKey)
                        ContactIndicator(navKey)
                            .id(navKey)
                            .addTo(memberModels)
                    }
                    CheckContactItemModel_()
                        .id(contact.userId)
                        .name(contact.shownName)
                        .avatar(contact.avatar)
                        .memberType(contact.memberType)
                        .checked(state.checkedIds.contains(contact.userId))
                        .checkEnable(state.groupMemberIds.contains(contact.userId).not())
                        .clickListener { _ -> viewModel.addOrDeletedCheckedId(contact.userId) }
                        .addTo(memberModels)
                }
            }
            else -> {
                // 显示当前部门的
                state.getCurrentDepartmentNode()?.apply {
                    // A null current node adds no rows.
                    currentDepartmentModel(this, state, allMembers, navList)
                }
            }
        }
    }

    /**
     * 添加联系人时增加的Model
     */
    private fun addGroupMemberContactModel(
        state: EditGroupMemberState,
        allMembers: List<GroupMemberWithSearchInfo>,
        shownContactIds: HashSet<String>,
        navList: ArrayList<String>
    ) {
        when {
            // Same search rows as in createGroupContactModel, except that clicks are ignored on
            // rows with checkEnable false.
            state.searchKey.isNullOrEmpty().not() -> {
                state.searchedResults?.forEach { searchable ->
                    val (highlightName, _) = searchable.highlightHitInfo(requireContext())
                    val contact = searchable.contact
                    CheckContactItemModel_()
                        .id(contact.userId)
                        .name(highlightName)
                        .avatar(contact.avatar)
                        .memberType(contact.memberType)
                        .checkEnable(state.groupMemberIds.contains(contact.userId).not())
                        .checked(state.checkedIds.contains(contact.userId))
                        .clickListener { model, _, _, _ ->
                            if (model.checkEnable()) {
                                // Only rows whose checkEnable is true, meaning contacts not yet in
                                // the group, toggle their check.
                                viewModel.addOrDeletedCheckedId(contact.userId)
                            }
                        }
                        .addTo(memberModels)
                }
                // As in create mode, the no-result state waits until the search has finished.
                if (state.isSearching) return

                if (state.searchedResults.isNullOrEmpty()) {
                    val emptyString =
                        getString(R.string.messages_text_search_noresult, state.searchKey)
                    EmptyState(
                        R.drawable.img_default_empty,
                        msg = emptyString.toClickableSpannable(requireContext().getColor(R.color.mainColor))
                    )
                        .id("empty")
                        .addTo(memberModels)
                }
            }
            state.departments == null -> throw IllegalArgumentException("Required value was null.")
            // 外部联系人
            state.departmentId == TEAM_OUTER_DEPARTMENT_ID -> {
                val outerMemberList = state.allOuterMembers
                if (outerMemberList != null) {
                    var navKey = ""
                    outerMemberList.forEach { member ->
                        val contact = member.contact
                        shownContactIds.add(contact.userId)
                        if (navKey.isEmpty() && contact.topOrder > 0) {
                            // 置顶联系人索引
                            ContactIndicator(getString(R.string.top_contact))
                                .id("top contact")
                                .addTo(memberModels)
                            navKey = "top"
                        } else if (contact.topOrder == 0L && navKey != member.initialChar) {
                            navKey = member.initialChar
                            navList.add(navKey)
                            ContactIndicator(navKey)
                                .id(navKey)
                                .addTo(memberModels)
                        }
                        CheckContactItemModel_()
                            .id(contact.userId)
                            .name(contact.shownName)
                            .avatar(contact.avatar)
                            .memberType(contact.memberType)
                            .checked(state.checkedIds.contains(contact.userId))
                            .checkEnable(state.groupMemberIds.contains(contact.userId).not())
                            .clickListener { model, _, _, _ ->
                                if (model.checkEnable()) {
                                    viewModel.addOrDeletedCheckedId(contact.userId)
                                }
                            }
                            .addTo(memberModels)
                    }
                }
                if (state.allOuterMembers.isNullOrEmpty()) {
                    EmptyItemModel_()
                        .id("outer contact empty")
                        .image(R.drawable.img_default_empty_contact)
                        .text(R.string.contacts_text_noexternalcontacts)
                        .addTo(memberModels)
                }
            }
            // Flat list when there are no departments; headers and shown ids are built as in
            // create mode.
            state.departments.isEmpty() -> {
                var navKey = ""
                allMembers.forEach { member ->
                    val contact = member.contact
                    shownContactIds.add(contact.userId)
                    if (navKey.isEmpty() && contact.topOrder > 0) {
                        // 置顶联系人索引
                        ContactIndicator(getString(R.string.top_contact))
                            .id("top contact")
                            .addTo(memberModels)
                        navKey = "top"
                    } else if (contact.topOrder == 0L && navKey != member.initialChar) {
                        navKey = member.initialChar
                        navList.add(navKey)
                        ContactIndicator(navKey)
                            .id(navKey)
                            .addTo(memberModels)
                    }
                    CheckContactItemModel_()
                        .id(contact.userId)
                        .name(contact.shownName)
                        .avatar(contact.avatar)
                        .memberType(contact.memberType)
                        .checkEnable(state.groupMemberIds.contains(contact.userId).not())
                        .checked(state.checkedIds.contains(contact.userId))
                        .clickListener { model, _, _, _ ->
                            if (model.checkEnable()) {
                                viewModel.addOrDeletedCheckedId(contact.userId)
                            }
                        }
                        .addTo(memberModels)
                }
            }
            else -> {
                // 显示当前部门的
                state.getCurrentDepartmentNode()?.apply {
                    currentDepartmentModel(this, state, allMembers, navList)
                }
            }
        }
    }

    /**
     * 移除群成员的Model
     */
    private fun removeGroupMemberModel(
        state: EditGroupMemberState,
        groupMembers: List<GroupMemberWithSearchInfo>,
        shownContactIds: HashSet<String>
    ) {
        // Removal lists group members only, with no headers, department rows or empty state.
        when {
            state.searchKey.isNullOrEmpty().not() -> {
                // Search results show highlighted names. The current user's row has checkEnable
                // false; its click listener still calls addOrDeletedCheckedId.
                state.searchedResults?.forEach { searchable ->
                    val (highlightName, _) = searchable.highlightHitInfo(requireContext())
                    val contact = searchable.contact
                    CheckGroupMemberItemModel_()
                        .id(contact.userId)
                        .name(highlightName)
                        .avatar(contact.avatar)
                        .memberType(contact.memberType)
                        .checkEnable(contact.userId != state.me)
                        .checked(state.checkedIds.contains(contact.userId))
                        .clickListener { _ -> viewModel.addOrDeletedCheckedId(contact.userId) }
                        .addTo(memberModels)
                }
            }
            else -> {
                // Every group member is listed and recorded as shown.
                groupMembers.forEach { member ->
                    val contact = member.contact
                    shownContactIds.add(contact.userId)
                    CheckGroupMemberItemModel_()
                        .id(contact.userId)
                        .name(contact.shownName)
                        .memberType(contact.memberType)
                        .avatar(contact.avatar)
                        .checkEnable(contact.userId != state.me)
                        .checked(state.checkedIds.contains(contact.userId))
                        .clickListener { _ -> viewModel.addOrDeletedCheckedId(contact.userId) }
                        .addTo(memberModels)
                }
            }
        }
    }

    /**
     * 显示当前部门的内容 - 部门和人员
     */
    private fun currentDepartmentModel(
        currentDepartmentNode: DepartmentNode,
        state: EditGroupMemberState,
        allMembers: List<GroupMemberWithSearchInfo>,
        navList: ArrayList<String>
    ) {
        // The node splits into its own department, which may be null, and its child nodes.
        val (department, subDepartmentNode) = currentDepartmentNode
        // Only users attached directly to the current department are listed as contacts below; a
        // null department lists none.
        val currentUserIds = department?.userIds?.toSet() ?: emptySet()
        subDepartmentNode.forEachIndexed { index, node ->
            val subDepartment = node.department ?: throw IllegalStateException("Required value was null.")
            // A sub-department with count 0 is skipped unless isAlwaysVisible holds for it.
            if (subDepartment.count == 0 && !subDepartment.isAlwaysVisible()) return@forEachIndexed
            // The user ids checked or unchecked together when the department's checkbox is tapped.
            val allUserIds = node.allUserIds.toSet()

            val checkDepartmentModel = CheckTeamDepartmentModel_().id(subDepartment.id)
                .title(subDepartment.name)
                .count(subDepartment.count)
                .checkCount(state.getDepartmentCheckMemberCount(node))
                .checkState(state.getDepartmentCheckState(node))
                .showDivider(false)
                .arrowMarginEnd((if (currentUserIds.isEmpty()) 16 else 26).dp)
                // 点击事件
                .clickListener { _ -> viewModel.gotoDepartment(subDepartment.id) }
                // 选中事件
                .checkListener { model, _, _, _ ->
                    when (model.checkState()) {
                        // A partly or fully unchecked department checks all its users; a fully
                        // checked one unchecks them all.
                        SwitcherCheckState.PARTED,
                        SwitcherCheckState.UNCHECKED -> viewModel.checkDepartment(allUserIds)
                        SwitcherCheckState.CHECKED -> viewModel.unCheckDepartment(allUserIds)
                        else -> {}
                    }
                }

            when {
                // The outer-contact department always gets a divider before it.
                subDepartment.id == TEAM_OUTER_DEPARTMENT_ID -> {
                    LineDivider().id("${subDepartment.id}line").addTo(memberModels)
                    checkDepartmentModel.addTo(memberModels)
                }
                // The unset department is set apart by a 12 dp space instead of a divider.
                subDepartment.isUnsetDepartment() -> {
                    SpaceItem(12.dp)
                        .id("${subDepartment.id}space")
                        .addTo(memberModels)
                    checkDepartmentModel.addTo(memberModels)
                }
                else -> {
                    // Other departments get a divider before every row except index 0; index
                    // counts skipped sub-departments too.
                    if (index >= 1) {
                        LineDivider().id("${subDepartment.id}line").addTo(memberModels)
                    }
                    checkDepartmentModel.addTo(memberModels)
                }
            }
        }

        // Direct members keep the order of allMembers and get a new letter header whenever the
        // initial changes, with no top-contact header. E.g. initials B, B, C give headers B and C.
        // These ids are not added to shownContactIds.
        var navKey = ""
        allMembers.filter { currentUserIds.contains(it.contact.userId) }.forEach { member ->
            val contact = member.contact
            if (navKey != member.initialChar) {
                navKey = member.initialChar
                navList.add(navKey)
                ContactIndicator(navKey)
                    .id(navKey)
                    .addTo(memberModels)
            }
            CheckContactItemModel_()
                .id(contact.userId)
                .name(contact.shownName)
                .avatar(contact.avatar)
                .memberType(contact.memberType)
                .checkEnable(state.groupMemberIds.contains(contact.userId).not())
                .checked(state.checkedIds.contains(contact.userId))
                .clickListener { model, _, _, _ ->
                    if (model.checkEnable()) {
                        viewModel.addOrDeletedCheckedId(contact.userId)
                    }
                }
                .addTo(memberModels)
        }
    }

    private fun setTitle(stateMode: EditGroupMemberMode) {
        // The title is set only when the mode changes.
        if (mode == stateMode) return
        when (stateMode) {
            EditGroupMemberMode.NEW -> binding.titleBar.title = getString(R.string.select_group_members)
            EditGroupMemberMode.ADD -> binding.titleBar.title = getString(R.string.add_group_members)
            EditGroupMemberMode.REMOVE -> binding.titleBar.title = getString(R.string.remove_group_members)
            else -> {}
        }
        // Stored after the title is set; the onAsync callbacks read this value.
        mode = stateMode
    }

    /**
     * 搜索中、无索引或键盘弹出时隐藏侧边栏
     */
    internal fun updateSideBarVisible() {
        // The side bar is hidden while the search box has text, when the build produced no
        // letters, or while the keyboard is shown.
        binding.sideBar.isGone =
            binding.etSearch.text.isNullOrEmpty().not() || navList.isEmpty() || isShowKeyboard
    }

    /**
     * 新建群组
     */
    private fun createGroup() {
        // Reads a snapshot of the current state synchronously.
        val state = withState(viewModel) { it }
        val outerMemberIds = state.allOuterMembers?.map { it.contact.userId } ?: emptyList()
        // Checked ids shared with the outer-contact list decide the path. E.g. checked {a, b} and
        // outer {b, c} give {b}, so the dialog is shown; an empty result creates the group at
        // once.
        val checkedOuterMemberIds = state.checkedIds.intersect(outerMemberIds.toSet())
        if (checkedOuterMemberIds.isNotEmpty()) {
            // 已勾选的联系人中包含有外单位联系人，让客户选择是否新建外部群
            showCreateOuterGroupDialog()
        } else {
            // 创建群组
            viewModel.createGroup(false)
        }
    }

    /**
     * 提示新建外部群
     */
    private fun showCreateOuterGroupDialog() {
        // Confirming creates the group with true; cancelling creates nothing.
        requireContext().showCommonDialogABTitle(
            title = getString(R.string.contacts_title_createexternalgroup),
            content = getString(R.string.contacts_description_createexternalgroup).toClickableSpannable(primaryColor),
            cancelText = getString(R.string.contacts_button_createcancel),
            confirmText = getString(R.string.contacts_button_createexternal),
            onConfirm = { viewModel.createGroup(true) }
        )
    }

    /**
     * 添加群成员
     */
    private fun addMembers() {
        val state = withState(viewModel) { it }
        // groupType 3 adds members without the outer-contact prompt; any other type prompts as
        // createGroup does.
        when (state.groupType) {
            3 -> {
                viewModel.addMembers()
            }
            else -> {
                val outerMemberIds = state.allOuterMembers?.map { it.contact.userId } ?: emptyList()
                val checkedOuterMemberIds = state.checkedIds.intersect(outerMemberIds.toSet())
                if (checkedOuterMemberIds.isNotEmpty()) {
                    // 已勾选的联系人中包含有外单位联系人，让客户选择是否添加外部群成员
                    showAddOuterMembersDialog()
                } else {
                    viewModel.addMembers()
                }
            }
        }
    }

    /**
     * 添加外部群成员
     */
    private fun showAddOuterMembersDialog() {
        // Confirming adds the members; cancelling adds nothing.
        requireContext().showCommonDialogABTitle(
            title = getString(R.string.contacts_title_addingexternal),
            content = getString(R.string.contacts_description_addingexternal).toClickableSpannable(primaryColor),
            cancelText = getString(R.string.contacts_button_addingcancel),
            confirmText = getString(R.string.contacts_button_addingadd),
            onConfirm = { viewModel.addMembers() }
        )
    }

    /**
     * Overload that appends to a plain list, so the builders can collect models into memberModels
     * before epoxyController adds them.
     */
    private fun EpoxyModel<*>.addTo(list: MutableList<EpoxyModel<*>>) {
        list.add(this)
    }

    /**
     * The breadcrumb controller is separate from epoxyController, so it is rebuilt here on every
     * invalidate.
     */
    override fun invalidate() {
        super.invalidate()
        binding.rvBreadcrumb.requestModelBuild()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The breadcrumb list is cleared after the view is destroyed.
        binding.rvBreadcrumb.clear()
    }

    override fun onBackPressed(): Boolean {
        // A null current department means the root level is shown, so back leaves the screen.
        // Otherwise back moves to the parent department (pid) and the press is consumed.
        val currentDepartment = withState(viewModel, OnBackPressedDepartmentLambda)
        return if (currentDepartment == null) {
            findNavController().navigateUp()
        } else {
            viewModel.gotoDepartment(currentDepartment.pid)
            true
        }
    }
}
