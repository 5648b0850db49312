/*
 * Lets the user pick team members department by department. The main list joins this fragment's
 * selection state with the shared department tree from the parent view model. Checking a row goes
 * to viewModel.checkDepartment. Tapping a row opens the member list for that department. A
 * separate breadcrumb list shows only the team name. Both view models come through
 * existingViewModel, so they must already exist in an enclosing scope before this fragment is
 * shown.
 */
package com.renvitro.ime.team

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.renvitro.ime.res.team.model.CheckTeamDepartmentModel_
import com.renvitro.ime.res.team.model.TeamDepartmentBreadcrumb
import com.renvitro.ime.team.databinding.FragmentTeamMemberChoiceByDepartmentBinding

/**
 * 选择联系人
 */
class TeamMemberChoiceByDepartmentFragment :
    MarvelFragment<FragmentTeamMemberChoiceByDepartmentBinding, TeamMemberChoiceViewModel>() {

    override val viewModel: TeamMemberChoiceViewModel by existingViewModel()

    /**
     * Owns departmentMap and team. This fragment only reads them; selection state lives in
     * viewModel.
     */
    private val parentViewModel: TeamDepartmentViewModel by existingViewModel()

    override fun immersionBarEnabled() = false

    override fun epoxyController(): EpoxyController =
        stateController(viewModel, parentViewModel) { state, parentState ->
            // 0 is the root department
            val parentDepartment = parentState.departmentMap?.get(TEAM_ROOT_DEPARTMENT_ID) ?: return@stateController
            // Child ids missing from the map are dropped, and the rest are sorted by sort,
            // ascending. If the root exists but has no childIds, the build returns early, so even
            // the spacer and the unassigned row are not added.
            val children = parentDepartment.childIds?.mapNotNull {
                parentState.departmentMap!![it]
            }?.sortedBy { it.sort } ?: return@stateController
            children.forEachIndexed { index, child ->
                if (child.memberCount > 0) {
                    CheckTeamDepartmentModel_()
                        .id(child.id)
                        .title(child.name)
                        .count(child.memberCount)
                        .checkCount(
                            viewModel.getCheckedDepartmentMembersCount(
                                child.id, parentState.departmentMap, state.checkDepartmentMap
                            )
                        )
                        .checkState(state.checkDepartmentMap[child.id]?.checkState)
                        .showDivider(index != children.size - 1)
                        .checkListener { _ -> viewModel.checkDepartment(child.id) }
                        .clickListener { _ -> gotoDepartmentMembers(child.id) }
                        .addTo(this)
                }
            }
            // A 12dp band in the background color separates the real departments from the
            // unassigned row that follows.
            SpaceColorItem(getDp(12), requireContext().getColor(R.color.bg_color_new))
                .id("space")
                .addTo(this)
            // -1 holds the members without a department
            val unsetDepartment =
                parentState.departmentMap?.get(TEAM_NO_DEPARTMENT_ID)
            // This row is always added, even when the map has no TEAM_NO_DEPARTMENT_ID entry. The
            // title then shows 0. The member count is placed in the title, and count is given -1
            // instead.
            CheckTeamDepartmentModel_()
                .id("other")
                .title(getString(R.string.contacts_item_unset, unsetDepartment?.memberCount ?: 0))
                .count(-1)
                .checkCount(
                    viewModel.getCheckedDepartmentMembersCount(
                        TEAM_NO_DEPARTMENT_ID,
                        parentState.departmentMap,
                        state.checkDepartmentMap
                    )
                )
                .checkState(state.checkDepartmentMap[TEAM_NO_DEPARTMENT_ID]?.checkState)
                .showDivider(true)
                .checkListener { _ -> viewModel.checkDepartment(TEAM_NO_DEPARTMENT_ID) }
                .clickListener { _ -> gotoDepartmentMembers(TEAM_NO_DEPARTMENT_ID) }
                .addTo(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvBreadcrumb.setController(breadcrumbEpoxyController())
    }

    override fun invalidate() {
        super.invalidate()
        // The breadcrumb has its own controller, so it must be rebuilt here whenever state
        // changes.
        binding.rvBreadcrumb.requestModelBuild()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the breadcrumb models when the view is destroyed.
        binding.rvBreadcrumb.clear()
    }

    private fun breadcrumbEpoxyController(): EpoxyController =
        stateController(parentViewModel) { parentState ->
            val team = parentState.team
            // No breadcrumb is shown until the parent state holds a team.
            if (team != null) {
                TeamDepartmentBreadcrumb(
                    team.name,
                    true,
                    false
                ).id(team.id).addTo(this)
            }
        }

    private fun gotoDepartmentMembers(departId: Long) {
        findNavController().navigate(
            R.id.teamMemberChoiceFragment,
            Bundle().apply {
                // Mavericks reads its fragment argument from "mavericks:arg", so the destination
                // receives the department id there. This includes TEAM_NO_DEPARTMENT_ID for the
                // unassigned row.
                putLong("mavericks:arg", departId)
            }
        )
    }
}
