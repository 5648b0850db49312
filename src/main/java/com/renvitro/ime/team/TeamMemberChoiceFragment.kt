/*
 * Shows one department of a team as a checklist: its child departments with member and checked
 * counts, then its own members grouped under letter headers, with a breadcrumb path above and a
 * letter side bar beside the list. Two view models feed every build: the parent one supplies the
 * team, departments and members, and this one supplies check state per department, linked by init
 * once the view exists. Tapping a child row pushes another instance of this same destination with
 * the child's id, and tapping a breadcrumb pops one entry per level climbed.
 */
package com.renvitro.ime.team

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.ContactItem
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.team.model.TeamDepartmentBreadcrumb
import com.renvitro.ime.res.team.model.checkTeamDepartment
import com.renvitro.ime.team.databinding.FragmentTeamMemberChoiceBinding
import kotlinx.coroutines.launch

class TeamMemberChoiceFragment : MarvelFragment<FragmentTeamMemberChoiceBinding, TeamMemberChoiceViewModel>() {
    override val viewModel: TeamMemberChoiceViewModel by existingViewModel()
    private val parentViewModel: TeamDepartmentViewModel by existingViewModel()

    /**
     * Stays -1 only when the fragment has no arguments; with arguments but no "mavericks:arg" key,
     * getLong yields 0 instead.
     */
    private var departmentId: Long = -1

    /**
     * Counter that makes each space model id distinct; it is reset only in onDestroyView, not
     * between builds.
     */
    private var dividerIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        departmentId = (arguments?.getLong("mavericks:arg")) ?: departmentId
        binding.rvBreadcrumb.setController(breadcrumbEpoxyController())
        initSideBar(binding.recyclerView)

        // Runs in the fragment's lifecycle scope, so the call is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            viewModel.init(parentViewModel)
        }

    }

    override fun epoxyController(): EpoxyController = stateController(viewModel, parentViewModel) { state, parentState ->
        val departmentMap = parentState.departmentMap
        val department = departmentMap?.get(departmentId)
        val checkDepartment = state.checkDepartmentMap[departmentId]
        val checkMemberIds = checkDepartment?.checkMemberIds ?: emptySet()

        val members = parentViewModel.getDepartmentMembers(department, parentState.teamMemberMap)

        // department
        if (department != null) {
            // Child ids missing from the map are dropped; the !! holds because department itself
            // was read from this same map.
            val childDepartments = department.childIds.mapNotNull {
                parentState.departmentMap!![it]
            }
            childDepartments.forEachIndexed { index, childDepartment ->
                if (childDepartment.memberCount <= 0) {
                    return@forEachIndexed
                }
                checkTeamDepartment {
                    id(childDepartment.id)
                    title(childDepartment.name)
                    count(childDepartment.memberCount)
                    checkCount(viewModel.getCheckedDepartmentMembersCount(childDepartment.id, parentState.departmentMap, state.checkDepartmentMap))
                    checkState(state.checkDepartmentMap[childDepartment.id]?.checkState)
                    showDivider(index != childDepartments.size - 1)
                    // The wider margin applies when this department has members, which is also the
                    // only case where the side bar is shown.
                    arrowMarginEnd(if (members.isNullOrEmpty()) 16.dp else 26.dp)
                    checkListener { _ ->
                        viewModel.checkDepartment(childDepartment.id)
                    }
                    clickListener { _ ->
                        gotoDepartmentMembers(childDepartment.id)
                    }
                }
                addSpace(0.5f, R.color.less_divider)
            }
        }

        val indicators = mutableListOf<String>()
        // member
        if (!members.isNullOrEmpty()) {
            // A header is emitted whenever initialChar differs from the previous member's, so
            // members ordered A, A, B yield headers A then B and one side bar entry each.
            var letter = ""
            members.forEach { member ->
                val contact = member.contact

                // display member indicator
                if (letter != member.initialChar) {
                    letter = member.initialChar
                    indicators.add(letter)
                    ContactIndicator(letter).id(letter, "my friend").addTo(this)
                }

                // A member counts as checked only if its userId is in this department's checked
                // set; a department missing from the check map checks no one.
                val checkState = if (checkMemberIds.contains(contact.userId)) {
                    ContactItem.CheckState.Checked
                } else {
                    ContactItem.CheckState.UnChecked
                }

                // Each contact row gets a 6dp white gap above and below.
                addSpace(6f, R.color.white)
                ContactItemModel_().apply {
                    id(contact.userId)
                    name(contact.shownName)
                    memberType(contact.memberType)
                    avatar(contact.avatar)
                    checkState(checkState)
                    // The tap is reported with the current department's id, not the member's own
                    // department.
                    clickListener { _ ->
                        viewModel.checkDepartmentMember(departmentId, contact.userId)
                    }
                }.addTo(this)
                addSpace(6f, R.color.white)
            }
        }

        // Side bar letters follow header order, and the bar hides when no member headers were
        // added.
        binding.sideBar.setValues(indicators)
        binding.sideBar.isVisible = indicators.isNotEmpty()

        // The empty state needs both no members and no child ids, so a department whose children
        // all have zero members shows neither rows nor the empty state.
        val showEmpty = members.isNullOrEmpty() && department?.childIds.isNullOrEmpty()
        EmptyState(R.drawable.img_default_empty_contact, R.string.contacts_text_nomember)
            .id("empty department member")
            .addIf(showEmpty, this)
    }

    override fun invalidate() {
        super.invalidate()
        // The breadcrumb has its own controller that the main build does not drive, so it is
        // rebuilt on every state change here.
        binding.rvBreadcrumb.requestModelBuild()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvBreadcrumb.clear()
        dividerIndex = 0
    }

    /**
     * Walks pid upward from the current department until pid is 0 or less or a parent is missing,
     * then adds the team name; for C inside B inside the team, names is [C, B, team] and is shown
     * reversed as team, B, C.
     */
    private fun breadcrumbEpoxyController() = stateController(parentViewModel) { parentState ->
        val team = parentState.team ?: return@stateController
        val names = mutableListOf<String>()
        val departmentMap = parentState.departmentMap ?: return@stateController
        var depart = departmentMap[departmentId] ?: return@stateController
        names.add(depart.name)

        while (depart.pid > 0) {
            depart = departmentMap[depart.pid] ?: break
            names.add(depart.name)
        }

        names.add(team.name)

        names.reversed().forEachIndexed { index, name ->
            TeamDepartmentBreadcrumb(name, index == names.size - 1, index == names.size - 1)
                .onClick { _ ->
                    // pop back to the clicked level
                    for (i in names.size - 1 - index downTo 1) {
                        findNavController().popBackStack()
                    }
                }
                .id("breadcrumb", index.toLong())
                .addTo(this)
        }

        // Keeps the current department, the last crumb, in view.
        binding.rvBreadcrumb.scrollToPosition(names.size - 1)
    }

    private fun gotoDepartmentMembers(departId: Long) =
        findNavController().navigate(R.id.teamMemberChoiceFragment, bundleOf("mavericks:arg" to departId))

    private fun initSideBar(recyclerView: RecyclerView): Unit = binding.run {
        // The side bar already holding a listener means setup ran before, so listeners are not
        // added twice.
        if (sideBar.onTouchingLetterChangedListener != null) return
        sideBar.setTextView(tvSideBar)
        sideBar.setOnTouchingLetterChangedListener { s ->
            val index = epoxyController.adapter.copyOfModels.indexOfFirst { m ->
                m is ContactIndicator && m.text == s
            }
            if (index >= 0) {
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }
        // keep the side bar letter in sync with the first visible section
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val first = manager.findFirstCompletelyVisibleItemPosition()
                // Nothing is chosen while the bar is hidden or no item is fully visible.
                if (first == RecyclerView.NO_POSITION || !sideBar.isVisible) return
                val models = epoxyController.adapter.copyOfModels
                when (val current = models.getOrNull(first)) {
                    is ContactIndicator -> sideBar.choose(current.text)
                    is ContactItemModel_ -> {
                        // For a contact row, searches backward for the header of its section.
                        for (idx in first downTo 0) {
                            val model = models[idx]
                            if (model is ContactIndicator) {
                                sideBar.choose(model.text)
                                return
                            }
                        }
                    }
                    else -> {
                        // For any other row, such as department rows or spaces near the top,
                        // searches forward for the next header.
                        for (idx in first until models.lastIndex) {
                            val model = models[idx]
                            if (model is ContactIndicator) {
                                sideBar.choose(model.text)
                                return
                            }
                        }
                    }
                }
            }
        }

        recyclerView.addOnScrollListener(listener)
    }

    private fun EpoxyController.addSpace(spaceDp: Float, @ColorRes colorRes: Int = 0) {
        // A colorRes of 0 yields color 0; the id joins the running counter and the color resource.
        SpaceColorItem(spaceDp.dp, if (colorRes != 0) requireContext().getColor(colorRes) else 0)
            .id("divider${dividerIndex++}$colorRes")
            .addTo(this)
    }

    override fun immersionBarEnabled() = false

}
