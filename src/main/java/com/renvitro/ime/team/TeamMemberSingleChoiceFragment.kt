/*
 * Shows one level of a team's department tree as a single-choice picker. It lists the child
 * departments that have members, then the members grouped under initial-letter headers, with a
 * breadcrumb row above and a letter side bar beside the list. The department id comes from the
 * "mavericks:arg" argument. The list controller and the breadcrumb controller both build from the
 * shared TeamDepartmentViewModel state. Opening a child department pushes a new instance of this
 * fragment for that id, so each level becomes a back-stack entry that breadcrumb taps pop back to.
 */
package com.renvitro.ime.team

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.view.SideBar
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.team.model.CheckTeamDepartmentModel_
import com.renvitro.ime.res.team.model.TeamDepartmentBreadcrumb
import com.renvitro.ime.team.R
import com.renvitro.ime.team.databinding.FragmentTeamMemberSingleChoiceBinding

class TeamMemberSingleChoiceFragment : MarvelFragment<FragmentTeamMemberSingleChoiceBinding, TeamDepartmentViewModel>() {

    override val viewModel: TeamDepartmentViewModel by existingViewModel()

    /**
     * Stays -1 when no argument is given; map lookups then find no department, and the empty state
     * is shown if no members come back.
     */
    private var departmentId: Long = -1L
    /**
     * Grows with every spacer added, so spacer ids stay distinct within a build and across
     * rebuilds; it is reset only when the view is destroyed.
     */
    private var dividerIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle keeps the current value instead of overwriting it.
        departmentId = arguments?.getLong("mavericks:arg") ?: departmentId

        (activity as? TeamMemberSingleChoiceActivity)?.initTitleBar(binding.titleBar)
        binding.rvBreadcrumb.setController(breadcrumbEpoxyController())
        initSideBar(binding.recyclerView)
    }

    override fun epoxyController() = stateController(viewModel) { state ->
        val memberList = ArrayList<String>()
        val department = state.departmentMap?.get(departmentId)
        val members: List<ContactWithSearchInfo>? =
            viewModel.getDepartmentMembers(department, state.teamMemberMap)

        if (department != null) {
            val childDepartments = department.childIds.mapNotNull {
                state.departmentMap?.get(it)
            }
            // Children with zero members are skipped, and the divider is hidden only on the last
            // index of childDepartments.
            childDepartments.forEachIndexed { index, it ->
                if (it.memberCount > 0) {
                    CheckTeamDepartmentModel_().id(it.id)
                        .title(it.name)
                        .count(it.memberCount)
                        .checkCount(0)
                        .checkState(null)
                        .showDivider(index != childDepartments.size - 1)
                        .arrowMarginEnd(if (members.isNullOrEmpty()) 16.dp else 26.dp)
                        .clickListener { _ ->
                            gotoDepartmentMembers(it.id)
                        }
                        .addTo(this)
                    addSpace(0.5F, R.color.less_divider)
                }
            }
        }

        // A header is added whenever a member's initial differs from the previous member's;
        // members with initials A, A, B give headers A and B and memberList [A, B].
        var initial = ""
        members?.forEach {
            val user = it.contact
            if (initial != it.initialChar) {
                initial = it.initialChar
                memberList.add(initial)
                ContactIndicator(initial).id(initial, "my friend").addTo(this)
            }
            addSpace(6F, R.color.white)
            ContactItemModel_().id(user.userId)
                .name(user.shownName)
                .memberType(user.memberType)
                .avatar(user.avatar)
                .checkState(null)
                .clickListener { _ ->
                    (activity as? TeamMemberSingleChoiceActivity)?.showConfirmDialog(user)
                }.addTo(this)
            addSpace(6F, R.color.white)
        }

        // The side bar receives exactly the letters that got headers, and it hides when there are
        // none.
        binding.sideBar.setValues(memberList)
        binding.sideBar.isGone = memberList.isEmpty()
        // Shown only when there are no members and the department is unknown or has no child ids.
        EmptyState(R.drawable.img_default_empty_contact, R.string.contacts_text_nomember)
            .id("empty department member")
            .addIf(
                members.isNullOrEmpty() && (department?.childIds.isNullOrEmpty()),
                this
            )
    }

    /**
     * The breadcrumb has its own controller, so each state change must also trigger its rebuild
     * here.
     */
    override fun invalidate() {
        super.invalidate()
        binding.rvBreadcrumb.requestModelBuild()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the breadcrumb models along with the view; the spacer counter restarts for the
        // next view.
        binding.rvBreadcrumb.clear()
        dividerIndex = 0
    }

    private fun breadcrumbEpoxyController() = stateController(viewModel) { state ->
        val team = state.team ?: return@stateController
        val departmentMap = state.departmentMap ?: return@stateController
        val department = departmentMap[departmentId]
        if (department == null) {
            return@stateController
        }
        // Walks up parent ids until pid is not positive or a parent is missing, collecting names
        // from this department up to the root.
        val list = mutableListOf<String>(department.name)
        var item: TeamDepartment? = department
        while (item!!.pid > 0) {
            item = departmentMap[item.pid]
            item?.run {
                list.add(name)
            } ?: break
        }
        // With C under B under A (pid 0), the list is [C, B, A, team]; reversed, it becomes team,
        // A, B, C.
        list.add(team.name)
        list.reversed().forEachIndexed { index, s ->
            TeamDepartmentBreadcrumb(
                s,
                index == list.size - 1,
                index == list.size - 1
            ).onClick { _ ->
                // Pop back to the clicked level of the breadcrumb
                for (i in list.size - 1 - index downTo 1) {
                    findNavController().popBackStack()
                }
            }.id("${team.id}-$index").addTo(this)

        }
        // Scrolls so the current level, which is the last crumb, stays in view.
        binding.rvBreadcrumb.scrollToPosition(list.size - 1)
    }

    private fun gotoDepartmentMembers(departId: Long) {
        // Navigates to this same destination, stacking a new instance for the child department.
        findNavController().navigate(R.id.teamMemberSingleChoiceFragment, Bundle().apply {
            putLong("mavericks:arg", departId)
        })
    }

    private fun initSideBar(recyclerView: RecyclerView) {
        // A listener already set means the side bar is wired, so it is not wired or scroll-tracked
        // twice.
        if (binding.sideBar.onTouchingLetterChangedListener != null) {
            return
        }
        binding.sideBar.setTextView(binding.tvSideBar)
        binding.sideBar.onTouchingLetterChangedListener = SideBar.OnTouchingLetterChangedListener { s ->
            val position =
                epoxyController.adapter.copyOfModels.indexOfFirst { it is ContactIndicator && it.text == s }
            if (position >= 0) {
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    position,
                    0
                )
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Returns -1 when no row is fully visible, and the sync step is then skipped.
                var firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItem != -1 && binding.sideBar.visibility == View.VISIBLE) {
                    val models = epoxyController.adapter.copyOfModels
                    when (val first = models.getOrNull(firstVisibleItem)) {
                        is ContactIndicator -> {
                            binding.sideBar.choose(first.text)
                        }
                        is ContactItemModel_ -> {
                            // For a member row, walks backwards to the nearest preceding header,
                            // which is the member's letter.
                            while (firstVisibleItem > -1) {
                                val indicator = models[firstVisibleItem]
                                if (indicator is ContactIndicator) {
                                    binding.sideBar.choose(indicator.text)
                                    return
                                }
                                firstVisibleItem--
                            }
                        }
                        else -> {
                            // For department rows or spacers, searches forward for the first
                            // header below them.
                            for (index in firstVisibleItem until models.lastIndex) {
                                val indicator = models[index]
                                if (indicator is ContactIndicator) {
                                    binding.sideBar.choose(indicator.text)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The colour is resolved only for a nonzero resource, otherwise 0 is passed. The id joins the
     * running counter with the resource so that each spacer's id is unique.
     */
    private fun EpoxyController.addSpace(spaceDp: Float, colorRes: Int = 0) {
        SpaceColorItem(
            spaceDp.dp,
            if (colorRes == 0) 0 else requireContext().getColor(colorRes)
        ).id("divider${dividerIndex++}${colorRes}").addTo(this)
    }

}
