/*
 * Shows one department of a team directory in the keyboard's extension area. Its sub-departments
 * appear as clickable rows, and its members, if any, are grouped under initial-letter headers with
 * a letter side bar. The department id comes from funcMode.args as a Long. Both a view model state
 * change and a func mode refresh call invalidateState, which rebuilds the Epoxy models from the
 * department tree and sorted contacts. Sub-department clicks and the back button switch
 * CONTACT_DEPARTMENT to another id, and a member click selects it and closes the mode.
 */
package com.renvitro.ime.inputmethod.view.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.team.entity.requireDepartmentNode
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.ContactDepartmentBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.inputmethod.view.contact.model.CompactContactItemModel_
import com.renvitro.ime.inputmethod.view.contact.model.CompactTeamDepartmentModel_
import com.renvitro.ime.inputmethod.view.contact.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.contact.model.TextSection
import com.renvitro.ime.res.team.model.RootDepartment

internal class DepartmentContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    StatefulExtensionArea<ContactDepartmentBinding, SelectContactViewModel>(context, attrs, defStyleAttr) {

    override val binding: ContactDepartmentBinding =
        ContactDepartmentBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Counter that gives each divider and space model a distinct Epoxy id; it is only ever
     * incremented, never reset between rebuilds.
     */
    private var dividerIndex: Int = 0
    /**
     * Read once when the view is constructed and reused for every divider model.
     */
    private val dividerColor = SkbPool.currentPalette.dividerColor

    @OptIn(InternalMavericksApi::class)
    override val viewModel: SelectContactViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = SelectContactViewModel::class
        // The model is looked up or created under its class's qualified name, and the _internal
        // subscription calls invalidateState on each state change so the list follows the state.
        getOrCreate(this, viewModelClass, this, viewModelClass.qualifiedName!!).also { model ->
            // 状态变化时刷新视图
            model._internal(this) { invalidateState() }
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        binding.back.singleClick {
            // Resolves the node shown now from funcMode.args; if departments are not loaded or the
            // id has no node, the click does nothing.
            val currentDepartment = withState(viewModel) {
                it.departments
                    ?.let { it.requireDepartmentNode(funcMode.args as Long) }
                    ?.department
            } ?: return@singleClick
            // A pid of 0 means the department has no parent, so back leaves department browsing
            // instead of climbing.
            if (currentDepartment.pid == 0L) {
                // 正在操作的部门是根部门
                funcModeSwitcher.switchToPrevious()
            } else {
                // 进入上一级目录
                funcModeSwitcher.switchTo(FuncMode.CONTACT_DEPARTMENT.apply { args = currentDepartment.pid }, true)
            }
        }
        // Scrolls the matching letter header to the very top (offset 0); a letter with no header
        // in the list is ignored.
        binding.sideBar.setOnTouchingLetterChangedListener { s ->
            val position = epoxyController.adapter.copyOfModels.indexOfFirst {
                it is TextSection && it.text == s
            }
            if (position >= 0) {
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Uses the first fully visible row so a half-hidden header does not drive the side
                // bar.
                val firstVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItem != RecyclerView.NO_POSITION && binding.sideBar.isVisible) {
                    val copyOfModels = epoxyController.adapter.copyOfModels
                    val firstVisibleItemModel = copyOfModels.getOrNull(firstVisibleItem)
                    if (firstVisibleItemModel is TextSection) {
                        binding.sideBar.choose(firstVisibleItemModel.text)
                    } else {
                        // A contact row belongs to the nearest header above it, so the search
                        // walks back toward index 0 and stops at the first header found.
                        if (firstVisibleItemModel is ContactItemModel_ || firstVisibleItemModel is CompactContactItemModel_) {
                            for (index in firstVisibleItem downTo 0) {
                                (copyOfModels[index] as? TextSection)?.let {
                                    binding.sideBar.choose(it.text)
                                    return
                                }
                            }
                        } else {
                            // Rows that are not contacts, such as sub-department rows, dividers
                            // and spaces, are searched forward for the next header instead.
                            for (index in firstVisibleItem until copyOfModels.lastIndex) {
                                (copyOfModels[index] as? TextSection)?.let {
                                    binding.sideBar.choose(it.text)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onFuncModeRefresh(newFuncMode: FuncMode) {
        invalidateState()
    }

    /**
     * Builds no models until both the department tree and the sorted contact list are loaded.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        state.departments ?: return@stateController
        state.allSortedContacts ?: return@stateController

        // 获取当前需要展示的部门
        val currentDepartmentRoot = state.departments.requireDepartmentNode(funcMode.args as Long)
        // If the requested department is no longer in the tree, this view returns to the previous
        // mode instead of drawing a list.
        if (currentDepartmentRoot == null) {
            funcModeSwitcher.switchToPrevious()
            return@stateController
        }
        val currentDepartment = currentDepartmentRoot.department
        val currentDepartmentSubTree = currentDepartmentRoot.children

        // 展示部门名称
        val departmentUserIds = checkNotNull(currentDepartment).userIds.toSet()
        binding.title.text = currentDepartment.name

        // 添加子部门
        currentDepartmentSubTree.forEachIndexed { index, subDepartmentRoot ->
            val subDepartment = checkNotNull(subDepartmentRoot.department)
            // Sub-departments with a count of 0 get no row and no divider.
            if (subDepartment.count == 0) return@forEachIndexed
            // 顶级部门
            if (subDepartment.level == 1) {
                RootDepartment(
                    name = subDepartment.name,
                    count = subDepartment.count,
                    isCompact = true
                ).onClick { _ ->
                    funcModeSwitcher.switchTo(FuncMode.CONTACT_DEPARTMENT.apply { args = subDepartment.id }, true)
                }.id(subDepartment.id).addTo(this)
            } else {
                // The id includes whether the current department has members, so the row's
                // identity changes with that flag. The arrow margin is 16dp with no members and
                // 30dp when members, and with them the side bar, are shown.
                CompactTeamDepartmentModel_()
                    .id("${subDepartment.id}", "${departmentUserIds.isEmpty()}")
                    .title(subDepartment.name)
                    .count(subDepartment.count)
                    .showDivider(false)
                    .arrowMarginEnd(if (departmentUserIds.isEmpty()) 16.dp else 30.dp)
                    .clickListener { _ ->
                        funcModeSwitcher.switchTo(FuncMode.CONTACT_DEPARTMENT.apply { args = subDepartment.id }, true)
                    }.addTo(this)
            }
            // 除了最后一项添加line
            if (index < currentDepartmentSubTree.size - 1 || departmentUserIds.isNotEmpty()) addLineDivider()
        }

        // Letters in display order, later handed to the side bar.
        val sectionList = mutableListOf<String>()
        // The empty indicator appears only when the department has neither members nor
        // sub-departments.
        if (departmentUserIds.isEmpty() && currentDepartmentSubTree.isEmpty()) {
            // 此部门无成员，展示空页面
            addEmptyIndicatorItem(
                imageRes = R.drawable.img_default_empty_contact,
                textRes = R.string.contacts_text_nomember
            )
        } else if (departmentUserIds.isNotEmpty()) {
            // 展示当前部门成员
            val contactList = state.allSortedContacts.filter { departmentUserIds.contains(it.contact.userId) }
            // Holds the current initial, so a header is added each time the initial changes. For
            // example, initials A, A, B give header A, two rows, a 6dp gap, header B, then one
            // row.
            var section = ""
            contactList.forEach { info ->
                val contact = info.contact
                if (section != info.initialChar) {
                    // Adds an extra 6dp gap before every header except the first.
                    if (section.isNotEmpty()) addSpace(6)
                    section = info.initialChar
                    sectionList.add(section)
                    TextSection(
                        text = section
                    ).span(spanCount).id(section).addTo(this)
                }
                // Each member row gets 6dp of space above and below and a divider inset 68dp at
                // the start.
                addSpace(6)
                CompactContactItemModel_()
                    .id(contact.userId, contact.teamId)
                    .name(contact.shownName)
                    .avatar(contact.avatar)
                    .memberType(contact.memberType)
                    .clickListener { viewModel.selectContactable(contact); funcModeSwitcher.close() }
                    .addTo(this)
                addSpace(6)
                addLineDivider(startMarginDp = 68)
            }
        }
        // The side bar lists only letters that have headers and is hidden when the department
        // shows no members.
        binding.sideBar.setValues(sectionList)
        binding.sideBar.isVisible = sectionList.isNotEmpty()
    }

    /**
     * 添加分割线
     */
    private fun EpoxyController.addLineDivider(startMarginDp: Int = 16, endMarginDp: Int = 16) {
        // Id is "divider" plus the shared counter, which keeps it distinct from every other
        // divider and space in the same build.
        LineDivider(dividerColor, startMarginDp, endMarginDp).id("divider${dividerIndex++}").addTo(this)
    }

    /**
     * 添加空白占位
     */
    private fun EpoxyController.addSpace(spaceDp: Int) {
        // Converts the dp height with the context, spans all columns, and draws its id from the
        // same counter and prefix as dividers.
        val space = dp(context, spaceDp)
        SpaceItem(heightDimen = space).span(spanCount).id("divider${dividerIndex++}").addTo(this)
    }
}
