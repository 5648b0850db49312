/*
 * Lists a team's top-level departments from the shared TeamDepartmentViewModel state and opens the
 * single-choice member screen for the department the user taps. Each state change rebuilds the
 * Epoxy rows through stateController. It reads the root department's children from departmentMap
 * and sorts them. It then adds a fixed row for members with no department, which sits under a
 * spacer.
 */
package com.renvitro.ime.team

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.renvitro.ime.res.team.model.CheckTeamDepartmentModel_
import com.renvitro.ime.team.databinding.FragmentTeamMemberSingleChoiceByDepartmentBinding

class TeamMemberSingleChoiceByDepartmentFragment :
    MarvelFragment<FragmentTeamMemberSingleChoiceByDepartmentBinding, TeamDepartmentViewModel>() {

    override val viewModel: TeamDepartmentViewModel by existingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? TeamMemberSingleChoiceActivity)?.initTitleBar(binding.titleBar)
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) {
        binding.tvTeamName.text = it.team?.name ?: ""

        it.departmentMap?.let { departmentMap ->
            val rootDepartment = departmentMap[TEAM_ROOT_DEPARTMENT_ID] ?: return@let
            rootDepartment.childIds?.let { childIds ->
                val departments = childIds.mapNotNull { childId ->
                    departmentMap[childId]
                }.sortedBy { department -> department.sort }
                departments.forEachIndexed { index, department ->
                    if (department.memberCount > 0) {
                        add(CheckTeamDepartmentModel_().apply {
                            id(department.id)
                            title(department.name)
                            count(department.memberCount)
                            checkCount(0)
                            checkState(null)
                            showDivider(index != departments.size - 1)
                            clickListener { _ ->
                                gotoDepartmentMembers(department.id)
                            }
                        })
                    }
                }

                // The "other" row is always added after the child departments, and its title shows
                // 0 when there is no no-department entry.
                val otherDepartment = departmentMap[TEAM_NO_DEPARTMENT_ID]
                SpaceColorItem(12.dp, requireContext().getColor(R.color.bg_color_new))
                    .id("space")
                    .addTo(this)
                add(CheckTeamDepartmentModel_().apply {
                    id("other")
                    title(getString(R.string.contacts_item_unset, otherDepartment?.memberCount ?: 0))
                    count(-1)
                    checkCount(0)
                    checkState(null)
                    showDivider(true)
                    clickListener { _ ->
                        gotoDepartmentMembers(-1)
                    }
                })
            }

        }
    }

    /**
     * The department id reaches the target fragment under Mavericks.KEY_ARG.
     */
    private fun gotoDepartmentMembers(departId: Long) {
        findNavController().navigate(
            R.id.teamMemberSingleChoiceFragment,
            Bundle().apply { putLong(Mavericks.KEY_ARG, departId) }
        )
    }

}
