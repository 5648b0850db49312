/*
 * Lists a team's top-level departments from view-model state, lets the user create a department or
 * open the manage screen, and opens member lists. The Epoxy controller reads departmentMap and
 * quietly draws nothing until the map, its root entry and that entry's child ids are all present.
 * Creating a department goes through a dialog that calls createDepartment on the shared view
 * model, and a success toast follows when the createDepartmentAsync result arrives. Both the
 * manage action and the create dialog run only inside ensurePermission.
 */
package com.renvitro.ime.team

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.renvitro.ime.res.team.model.teamDepartmentModel
import com.renvitro.ime.team.databinding.DialogCreateTeamDepartmentBinding
import com.renvitro.ime.team.model.addTeamDepartment

class TeamDepartmentFragment : SimpleMarvelFragment<TeamDepartmentViewModel>() {
    /**
     * existingViewModel reuses the view model already held in the activity's scope, so this screen
     * shares state with the others in the same flow.
     */
    override val viewModel: TeamDepartmentViewModel by existingViewModel()
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.title = getString(R.string.contacts_title_departmentmanage)

        titleBar.rightText = getString(R.string.manage)
        titleBar.setRightTextClickListener {
            viewModel.ensurePermission {
                navigate(
                    TeamDepartmentFragmentDirections.actionTeamDepartmentFragmentToTeamDepartmentManageFragment(TEAM_ROOT_DEPARTMENT_ID))
            }
        }

        // uniqueOnly with the key "create" delivers each new result once, so the success toast is
        // not shown again when the view is recreated with the same state.
        viewModel.onAsync(TeamDepartmentState::createDepartmentAsync,
            deliveryMode = uniqueOnly("create")) {
            toast(R.string.contacts_toast_createdepartmentsuccess)
        }
    }

    override fun epoxyController() = stateController(viewModel = viewModel) { state ->
        val departmentMap = state.departmentMap ?: return@stateController

        // key 0 holds the top-level department, whose children are listed here
        val departmentZero = departmentMap[TEAM_ROOT_DEPARTMENT_ID] ?: return@stateController
        val childIds = departmentZero.childIds ?: return@stateController
        // Child ids missing from the map are dropped, and the rest are ordered by their sort
        // value; for example sorts 3, 1, 2 become 1, 2, 3.
        val departmentList = childIds.mapNotNull {
            departmentMap[it]
        }.sortedBy { it.sort }

        // Manage is disabled while the root has no listed child departments.
        titleBar.rightTextEnable = departmentList.isNotEmpty()

        addTeamDepartment {
            id("add")
            showTopMargin(true)
            // The bottom margin appears only when department rows follow the add row.
            showBottomMargin(departmentList.isNotEmpty())
            clickListener { _ ->
                showCreateDepartmentDialog()
            }
        }

        departmentList.forEachIndexed { index, model ->
            teamDepartmentModel {
                id(model.id)
                title(model.name)
                count(model.memberCount)
                // Every row except the last gets a divider, so with three rows the rows at index 0
                // and 1 have one.
                showDivider(index != departmentList.size - 1)
                clickListener { _ ->
                    gotoDepartmentMembers(model.id)
                }
            }
        }

        SpaceColorItem(getDp(12),
            requireContext().getColor(R.color.bg_color_new))
            .id("space")
            .addTo(this)
        // key -1 holds the members without a department
        val other = departmentMap[TEAM_NO_DEPARTMENT_ID]
        teamDepartmentModel {
            id("other")
            // The member count of the no-department entry goes into the title text, defaulting to
            // 0 when the map has no such entry.
            title(getString(R.string.contacts_item_unset, other?.memberCount ?: 0))
            // This row is passed a count of -1 instead of a real member count.
            count(-1)
            showDivider(true)
            clickListener { _ ->
                gotoDepartmentMembers(-1)
            }
        }

    }

    private fun gotoDepartmentMembers(departId: Long) {
        navigate(TeamDepartmentFragmentDirections.actionTeamDepartmentFragmentToTeamDepartmentMemberFragment(
            departId))
    }


    private fun showCreateDepartmentDialog() {
        viewModel.ensurePermission {
            // If the fragment is no longer attached to an activity, no dialog is shown.
            val ac = activity ?: return@ensurePermission
            // The binding is kept in a var so that onConfirm, which runs later, can read the text
            // field created when the content is inflated.
            var binding: DialogCreateTeamDepartmentBinding? = null
            ac.showCommonDialogABTitle(getString(R.string.contacts_item_createdepartment),
                confirmText = getString(R.string.create),
                contentRes = R.layout.dialog_create_team_department,
                contentInflated = { dialogView, view ->
                    dialogView.run {
                        val tvConfirm = findViewById<View>(R.id.confirmTv)
                        binding =
                            DialogCreateTeamDepartmentBinding.bind(view).apply {
                                tvConfirm.apply {
                                    // This sets the starting state of the confirm button; a name
                                    // made only of spaces leaves it disabled.
                                    isEnabled = etName.text.trim().isNotEmpty()
                                }
                                // The same check runs again after every edit, so the button
                                // follows the trimmed text.
                                etName.doAfterTextChanged {
                                    tvConfirm.apply {
                                        isEnabled = etName.text.trim().isNotEmpty()
                                    }
                                }
                            }
                    }
                }, onConfirm = {
                    val name = binding?.etName?.text?.toString()?.trim()
                    if (name.isNullOrEmpty()) {
                        // A null binding or a blank name ends up here, and onConfirm returns false
                        // without sending a request.
                        toast(R.string.input_not_allow_empty)
                        return@showCommonDialogABTitle false
                    }
                    viewModel.createDepartment(name = name)
                    return@showCommonDialogABTitle true
                })
        }
    }
}
