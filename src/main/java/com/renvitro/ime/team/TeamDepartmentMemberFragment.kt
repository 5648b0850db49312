/*
 * Shows one team department's sub-departments and members as an Epoxy list, and lets the user open
 * child departments, create a sub-department, toggle visibility, pick members to add and select
 * members to remove. Each build reads this fragment's view model state (department id, edit mode,
 * selected ids) together with the shared parent view model's department and member maps, then
 * rebuilds both the header controls and the list. Member rows are grouped under initial-letter
 * indicators, and those letters also feed the side bar used for jump-scrolling. Async results from
 * both view models are observed in onViewCreated to show toasts and to push visibility changes
 * back into the parent's data.
 */
package com.renvitro.ime.team

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.contract.TeamMemberChoiceContract
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.ContactItem
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.team.model.teamDepartment
import com.renvitro.ime.team.databinding.DialogCreateTeamDepartmentBinding
import com.renvitro.ime.team.databinding.FragmentTeamDepartmentMemberBinding
import com.renvitro.ime.team.model.addTeamDepartment
import com.renvitro.ime.team.model.teamDepartmentVisibility
import kotlinx.coroutines.launch

class TeamDepartmentMemberFragment :
    MarvelFragment<FragmentTeamDepartmentMemberBinding, TeamDepartmentMemberViewModel>() {

    override val viewModel: TeamDepartmentMemberViewModel by fragmentViewModel()

    /**
     * Mavericks existingViewModel looks up a view model that already exists in the host activity
     * rather than creating one, so department and member data are shared with the other department
     * screens.
     */
    private val parentViewModel: TeamDepartmentViewModel by existingViewModel()

    /**
     * Cached copy of the state's department id, refreshed on every build so click handlers outside
     * the build (manage button, contact rows) see the current id; it holds TEAM_NO_DEPARTMENT_ID
     * until the first build runs.
     */
    private var departmentId = TEAM_NO_DEPARTMENT_ID

    /**
     * Counter appended to spacer ids by addSpace so the many spacers in one build get distinct
     * ids; it is never reset, so it keeps growing across rebuilds.
     */
    private var dividerIndex = 0

    /**
     * A null or empty result from the member picker is dropped, so no add request is sent when the
     * user picks nobody.
     */
    private val teamMemberChoiceLauncher = registerForActivityResult(TeamMemberChoiceContract()) {
        if (it.isNullOrEmpty()) {
            return@registerForActivityResult
        }
        viewModel.addDepartmentMembers(it)
    }

    override fun epoxyController() = stateController(viewModel, parentViewModel) { state, parentState ->
        departmentId = state.departmentId
        val department = parentState.departmentMap?.get(departmentId)
        val checkedMemberIds = state.selectedMemberIds

        val isEditing = state.isEditMode
        binding.groupEdit.isVisible = isEditing
        binding.ivBack.isVisible = isEditing.not()
        // Adding is offered only outside edit mode and for a positive id, so the no-department
        // bucket never shows the add button.
        binding.layoutFab.fabAdd.isVisible = !isEditing && departmentId > 0

        if (isEditing && department != null) {
            // The label switches to unselect once every user id of the department is selected;
            // containsAll on an empty userIds list is true, so an empty department shows unselect.
            binding.tvCheckAll.text = if (checkedMemberIds.containsAll(department.userIds)) {
                getString(R.string.unselect_all)
            } else {
                getString(R.string.choose_all)
            }
            binding.tvSelectedCount.text = getString(R.string.select_member_count, checkedMemberIds.size)

            binding.tvDone.text = getString(R.string.contacts_button_removenum, checkedMemberIds.size)
            binding.tvDone.isEnabled = checkedMemberIds.isNotEmpty()
        }

        val departmentMembers = parentViewModel.getDepartmentMembers(
            department,
            parentState.teamMemberMap
        )

        if (department != null) {
            binding.tvManage.isVisible = !isEditing && departmentId > 0 && department.level < TEAM_DEPARTMENT_MAX_LEVEL
            binding.tvTitle.text = if (department.id == TEAM_NO_DEPARTMENT_ID) {
                getString(R.string.contacts_text_unsetnonum)
            } else {
                department.name
            }
            binding.tvMemberCount.text = "(${department.memberCount})"
            binding.tvManage.isEnabled = department.childIds.let { it.isNotEmpty() }

            // The visibility switch is built only for leaf departments; its listener sends the
            // inverse of the model's current flag, so a visible department is requested hidden.
            if (department.id > 0 && department.childIds.isEmpty()) {
                addSpace(12f, R.color.bg_color_new)

                teamDepartmentVisibility {
                    id("department visibility ${department.id}")
                    departmentVisibility(department.isVisible)
                    departmentVisibilityListener { model, _, _, _ ->
                        viewModel.toggleDepartmentVisibility(department.id, !model.departmentVisibility())
                    }
                }
            }

            // The range 1 until 5 covers levels 1 to 4: a level-4 department still gets the
            // add-sub-department row, a level-5 one does not.
            if (department.id > 0 && department.level in 1 until 5) {
                addSpace(12f, R.color.bg_color_new)
                addTeamDepartment {
                    id("add department")
                    showTopMargin(false)
                    showBottomMargin(false)
                    disabled(isEditing)
                    clickListener {
                        showCreateDepartmentDialog(department.id)
                    }
                }
            }

            addSpace(12f, R.color.bg_color_new)
            val childDepartments = department.childIds.mapNotNull {
                parentState.departmentMap?.get(it)
            }
            childDepartments.forEachIndexed { index, child ->
                teamDepartment {
                    id(child.id)
                    title(child.name)
                    count(child.memberCount)
                    showDivider(index != childDepartments.size - 1)
                    // The arrow sits further from the edge when the department has members, which
                    // is when the side bar is shown beside the list.
                    arrowMarginEnd(if (departmentMembers.isNullOrEmpty()) 16.dp else 26.dp)
                    disabled(isEditing)
                    clickListener { _ ->
                        gotoDepartmentMembers(child.id)
                    }
                }
                addSpace(.5f, R.color.less_divider)
            }
        } else {
            addSpace(12f, R.color.bg_color_new)
        }

        val indexList = mutableListOf<String>()
        var index = ""
        // An indicator is emitted each time initialChar differs from the previous member's, so
        // members with initials A, A, B produce indicator A, two rows, indicator B, one row;
        // indexList collects the same letters for the side bar.
        departmentMembers?.forEach {
            val initialChar = it.initialChar
            val contact = it.contact
            if (index != initialChar) {
                index = initialChar
                indexList += index

                ContactIndicator(index).id(index, "my friend").addTo(this)
            }
            // A null check state is used for the no-department bucket, whose rows open the contact
            // detail screen on click instead of toggling selection.
            val checkState = when {
                departmentId == TEAM_NO_DEPARTMENT_ID -> null
                checkedMemberIds.contains(contact.userId) -> ContactItem.CheckState.Checked
                else -> ContactItem.CheckState.UnChecked
            }
            addSpace(6f, R.color.white)
            ContactItemModel_()
                .id(contact.userId)
                .name(contact.shownName)
                .memberType(contact.memberType)
                .avatar(contact.avatar)
                .checkState(checkState)
                .clickListener { _ ->
                    if (departmentId == TEAM_NO_DEPARTMENT_ID) {
                        withRoute("/contact/contactDetailActivity")
                            .withString("user_id", contact.userId)
                            .withLong("user_team_id", contact.teamId)
                            .navigation()
                    } else {
                        viewModel.toggleCheckState(contact.userId)
                    }
                }
                .addTo(this)
            addSpace(6f, R.color.white)
        }

        binding.sideBar.setValues(indexList)
        binding.sideBar.isVisible = indexList.isNotEmpty()

        // The empty state appears only when there are neither members nor child departments; a
        // null department also counts as having no children.
        EmptyState(R.drawable.img_default_empty_contact, R.string.contacts_text_nomember)
            .id("empty department member")
            .addIf(departmentMembers.isNullOrEmpty() && department?.childIds.isNullOrEmpty(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.singleClick {
            findNavController().navigateUp()
        }

        binding.tvManage.singleClick {
            navigate(
                TeamDepartmentMemberFragmentDirections.actionTeamDepartmentMemberFragmentToTeamDepartmentManageFragment(
                    departmentId
                )
            )
        }

        binding.tvCancel.singleClick { viewModel.resetCheckState() }

        binding.tvCheckAll.singleClick { viewModel.toggleCheckAll() }

        binding.tvDone.singleClick {
            viewModel.deleteDepartmentMembers()
        }

        binding.layoutFab.fabAdd.singleClick {
            teamMemberChoiceLauncher.launch(Unit)
        }

        initSideBar(binding.recyclerView)

        // Initialisation runs in a coroutine tied to the fragment lifecycle and receives whatever
        // departmentId holds at this moment.
        lifecycleScope.launch {
            viewModel.init(parentViewModel, departmentId)
        }

        // Each observer passes a distinct uniqueOnly key so Mavericks does not redeliver a value
        // it already delivered to that subscription, which keeps toasts from repeating when the
        // view is recreated.
        parentViewModel.onAsync(TeamDepartmentState::createDepartmentAsync, uniqueOnly("create"), onFail = { handleException(it) }) {
            toast(R.string.contacts_toast_createdepartmentsuccess)
        }

        // When the parent's member map changes, the current selection is rechecked against the new
        // members; a null or empty map is skipped.
        parentViewModel.onEach(TeamDepartmentState::teamMemberMap, uniqueOnly("member")) {
            if (it.isNullOrEmpty()) return@onEach
            viewModel.updateCheckDepartmentMembers()
        }

        viewModel.onAsync(TeamDepartmentMemberState::addMemberAsync, uniqueOnly("add")) {
            toast(R.string.mine_toast_addedmanager)
        }

        viewModel.onAsync(TeamDepartmentMemberState::deleteMemberAsync, uniqueOnly("delete")) {
            toast(R.string.mine_toast_removedmanager)
        }

        // The async value is a pair of department id and new visibility; it is null until the
        // request succeeds, and on success it is copied into the parent state so the department
        // tree shows the new flag.
        viewModel.onEach(TeamDepartmentMemberState::visibilityAsync, uniqueOnly("department visibility")) {
            val value = it() ?: return@onEach
            parentViewModel.toggleDepartmentVisibility(value.first, value.second)
            if (value.second) {
                toast(R.string.aichat_text_onshow)
            } else {
                toast(R.string.aichat_text_hided)
            }
        }
    }

    private fun initSideBar(recyclerView: RecyclerView) {
        val binding = binding
        // A side bar that already has a letter listener was set up before, so returning here keeps
        // the letter listener and the scroll listener from being attached twice.
        if (binding.sideBar.onTouchingLetterChangedListener != null) return

        binding.sideBar.setTextView(binding.tvSideBar)
        binding.sideBar.setOnTouchingLetterChangedListener { text ->
            val index = epoxyController.adapter.copyOfModels.indexOfFirst {
                it is ContactIndicator && it.text == text
            }
            if (index >= 0) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(index, 0)
            }
        }

        // Keep the side bar letter in sync with the first fully visible item
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItemPosition == -1) return

                if (binding.sideBar.isVisible) {
                    val models = epoxyController.adapter.copyOfModels
                    val model = models.getOrNull(firstVisibleItemPosition)
                    // An indicator at the top selects its own letter; a contact row looks
                    // backwards for the indicator of its group; any other model, such as a spacer
                    // or a department row, looks forward to the next indicator.
                    if (model is ContactIndicator) {
                        binding.sideBar.choose(model.text)
                    } else if (model is ContactItemModel_) {
                        for (index in firstVisibleItemPosition downTo 0) {
                            val indicator = models[index]
                            if (indicator is ContactIndicator) {
                                binding.sideBar.choose(indicator.text)
                                break
                            }
                        }
                    } else {
                        for (index in firstVisibleItemPosition until models.lastIndex) {
                            val indicator = models[index]
                            if (indicator is ContactIndicator) {
                                binding.sideBar.choose(indicator.text)
                                break
                            }
                        }
                    }
                }
            }
        })
    }

    private fun EpoxyController.addSpace(spaceDp: Float, @ColorRes colorRes: Int = 0) {
        // A colorRes of 0 yields colour value 0 instead of a resource lookup; the id combines the
        // running counter with the colour res, e.g. divider7 followed by the res id.
        SpaceColorItem(spaceDp.dp, if (colorRes == 0) 0 else requireContext().getColor(colorRes))
            .id("divider${dividerIndex++}$colorRes")
            .addTo(this)
    }

    /**
     * The work runs only through ensurePermission, and the department is read fresh from parent
     * state at call time; if it is no longer in the map, no dialog is shown.
     */
    private fun showCreateDepartmentDialog(departmentId: Long) = parentViewModel.ensurePermission {
        val department = withState(parentViewModel) { it.departmentMap }?.get(departmentId) ?: return@ensurePermission
        // A visible department gets the name-input dialog, while a hidden one only gets a caution
        // dialog and no department is created.
        if (department.isVisible) {
            // The dialog binding is captured when the content view is inflated so that onConfirm
            // can read the entered name later.
            var binding: DialogCreateTeamDepartmentBinding? = null
            activity?.showCommonDialogABTitle(
                getString(R.string.contacts_item_createdepartment),
                confirmText = getString(R.string.create),
                contentRes = R.layout.dialog_create_team_department,
                contentInflated = { view, layoutView ->
                    val confirmTv = view.findViewById<View>(R.id.confirmTv)
                    val dialogBinding = DialogCreateTeamDepartmentBinding.bind(layoutView)
                    confirmTv.isEnabled = dialogBinding.etName.text.trim().isNotEmpty()

                    dialogBinding.etName.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            confirmTv.isEnabled = dialogBinding.etName.text.trim().isNotEmpty()
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }
                    })
                    binding = dialogBinding
                },
                onConfirm = {
                    val name = binding?.etName?.text?.toString()?.trim()
                    if (name.isNullOrEmpty()) {
                        // The name is trimmed again at confirm time; a blank name or a null
                        // binding gets a toast and returns false, so createDepartment is not
                        // called.
                        toast(R.string.input_not_allow_empty)
                        return@showCommonDialogABTitle false
                    }
                    parentViewModel.createDepartment(name, departmentId)
                    true
                }
            )
        } else {
            activity?.showCommonDialogABTitle(
                getString(R.string.contacts_title_createdepartment_caution),
                getString(R.string.contacts_description_createdepartment_caution),
                null,
                getString(R.string.contacts_button_createdepartment_caution)
            )
        }
    }

    private fun gotoDepartmentMembers(departId: Long) {
        // Navigates to another instance of this same screen for the child department, adding one
        // back-stack entry per level opened.
        navigate(TeamDepartmentMemberFragmentDirections.actionTeamDepartmentMemberFragmentSelf(departId))
    }
}
