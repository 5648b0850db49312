/*
 * Shows the child departments of one parent department as a checkable, drag-sortable list and lets
 * the user delete or rename the checked ones. The list is rebuilt from the view model's
 * departmentMap and departmentCheckMap, so check toggles, local reorders and results of remote
 * calls all come back through that state. Dragging updates the local order on each move and sends
 * one remote sort request when the item is released. The check map lives in a view model that
 * outlives this fragment, so it is cleared in onDestroy.
 */
package com.renvitro.ime.team

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.res.team.SwitcherCheckState
import com.renvitro.ime.team.databinding.DialogCreateTeamDepartmentBinding
import com.renvitro.ime.team.databinding.FragmentTeamDepartmentManageBinding
import com.renvitro.ime.team.model.ManageTeamDepartmentModel_

class TeamDepartmentManageFragment :
    MarvelFragment<FragmentTeamDepartmentManageBinding, TeamDepartmentViewModel>() {
    /**
     * Obtained from the activity scope instead of being created here, so this screen shares
     * department state with the screen that created the view model.
     */
    override val viewModel: TeamDepartmentViewModel by existingViewModel()
    override val rvItemAnimator: Boolean
        get() = true

    private val args: TeamDepartmentManageFragmentArgs by navArgs()
    /**
     * The parent whose children are listed; every sort call below is made for this id.
     */
    private val departmentId: Long
        get() = args.mavericksArg

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addSpacingItemDecoration(1.getDp())
        binding.tvDelete.singleClick {
            showDeleteDepartmentDialog()
        }
        binding.tvUpdateName.singleClick {
            // Name of the first checked department, used to prefill the rename dialog
            val name = withState(viewModel) { state ->
                state.departmentCheckMap?.filterValues { it == SwitcherCheckState.CHECKED }
                    ?.keys
                    ?.firstOrNull()
                    ?.let { state.departmentMap?.get(it) }
                    ?.name
            }
            // The name is null when nothing is checked, and the dialog then starts with an empty
            // field.
            showUpdateDepartmentNameDialog(name)
        }
        initTouch()
        // uniqueOnly makes each success toast show once per result, not again when the view is
        // recreated.
        viewModel.onAsync(TeamDepartmentState::deleteDepartmentAsync, uniqueOnly("delete"),
            onSuccess = {
                toast(R.string.contacts_toast_departmentdeletesuccess)
            }
        )
        viewModel.onAsync(TeamDepartmentState::updateDepartmentAsync, uniqueOnly("update"),
            onSuccess = {
                toast(R.string.contacts_toast_renamesuccess)
            }
        )
    }

    /**
     * Children are looked up by id in departmentMap, ids with no entry are dropped, and the rest
     * are ordered by sort. Nothing is added when the parent, departmentMap or departmentCheckMap
     * is missing.
     */
    override fun epoxyController(): EpoxyController {
        return stateController(viewModel) { state ->
            state.departmentMap?.get(departmentId)?.childIds?.mapNotNull {
                state.departmentMap[it]
            }?.sortedBy { it.sort }?.let { data ->
                state.departmentCheckMap?.filterValues { it == SwitcherCheckState.CHECKED }
                    ?.let {
                        // The bottom bar shows when at least one department is checked, but
                        // renaming needs exactly one; with two checked the bar is visible and
                        // rename is disabled.
                        binding.clBottom.isVisible = it.isNotEmpty()
                        binding.tvUpdateName.isEnabled = it.size == 1
                        data.forEachIndexed { index, department ->
                            ManageTeamDepartmentModel_().apply {
                                id(department.id)
                                departId(department.id)
                                title(department.name)
                                count(department.memberCount)
                                // Every row but the last gets a divider; with three rows, indices
                                // 0 and 1 have one.
                                showDivider(index != data.size - 1)
                                checkStateMap(state.departmentCheckMap)
                                // The toggle goes through the view model, and the resulting state
                                // change rebuilds these models with the new check map.
                                checkClickListener { _ ->
                                    viewModel.toggleDepartmentCheckState(department.id)
                                }
                            }.let {
                                add(it)
                            }
                        }
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check map would otherwise survive in the shared view model, and the next visit would
        // start with old selections.
        viewModel.resetDepartmentCheckMap()
    }

    private fun initTouch() {
        // Only ManageTeamDepartmentModel_ rows can be dragged, and only along a vertical list.
        EpoxyTouchHelper.initDragging(epoxyController)
            .withRecyclerView(recyclerView)
            .forVerticalList()
            .withTarget(ManageTeamDepartmentModel_::class.java)
            .andCallbacks(object :
                EpoxyTouchHelper.DragCallbacks<ManageTeamDepartmentModel_>() {
                // Set once an item was actually moved during the current drag
                private var isNeedUpdate = false
                override fun onDragStarted(
                    model: ManageTeamDepartmentModel_?,
                    itemView: View?,
                    adapterPosition: Int
                ) {
                    // Reset on each new drag, so a drag that moves nothing sends no remote
                    // request.
                    isNeedUpdate = false
                }

                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: ManageTeamDepartmentModel_?,
                    itemView: View?
                ) {
                    isNeedUpdate = true
                    // Only the local order changes here, possibly several times during one drag.
                    viewModel.moveDepartmentSort(
                        departmentId,
                        fromPosition,
                        toPosition
                    )
                }

                override fun onDragReleased(
                    model: ManageTeamDepartmentModel_?,
                    itemView: View?
                ) {
                    if (isNeedUpdate) {
                        // One remote request per drag, sent once the final position is known.
                        viewModel.moveRemoteDepartmentSort(departmentId)
                    }
                }
            })
    }

    private fun showDeleteDepartmentDialog() {
        // The dialog is built only inside the block passed to ensurePermission.
        viewModel.ensurePermission {
            activity?.let { context ->
                context.showCommonDialogABTitle(
                    getString(R.string.contacts_title_deletedepartment),
                    getString(R.string.contacts_description_deletetips),
                    getString(R.string.cancel),
                    getString(R.string.delete),
                    onConfirm = {
                        viewModel.deleteDepartments()
                    }
                )
            }
        }
    }

    private fun showUpdateDepartmentNameDialog(name: String? = null) {
        viewModel.ensurePermission {
            // Set when the dialog content is inflated and read later in onConfirm; it stays null
            // until then.
            var binding: DialogCreateTeamDepartmentBinding? = null
            activity?.showCommonDialogABTitle(
                getString(R.string.contacts_button_renamedepartment),
                contentRes = com.renvitro.ime.team.R.layout.dialog_create_team_department,
                confirmText = getString(R.string.contacts_button_renamedepartmentconfirm),
                contentInflated = { rootView, view ->
                    val confirmTv =
                        rootView.findViewById<View>(R.id.confirmTv)
                    binding = DialogCreateTeamDepartmentBinding.bind(view).apply {
                        tvDesc.setText(R.string.contacts_description_renametips)
                        etName.setText(name ?: "")
                        // The confirm button is enabled only for non-blank text. It is checked
                        // once for the prefilled name and again after every edit, so whitespace
                        // alone keeps it disabled.
                        confirmTv.isEnabled = etName.text.trim().isNotEmpty()
                        etName.doAfterTextChanged {
                            confirmTv.isEnabled = etName.text.trim().isNotEmpty()
                        }
                    }
                },
                onConfirm = {
                    val name = binding?.etName?.text?.toString()?.trim()
                    if (name.isNullOrEmpty()) {
                        toast(R.string.input_not_allow_empty)
                        // An empty name returns false, while the branch below returns true.
                        false
                    } else {
                        // Renames the first checked department. If none is checked, no request is
                        // sent, but the branch still returns true.
                        withState(viewModel) {
                            it.departmentCheckMap
                        }?.filterValues { it == SwitcherCheckState.CHECKED }?.keys?.firstOrNull()
                            ?.let {
                                viewModel.updateDepartmentName(it, name)
                            }
                        true
                    }
                })
        }
    }
}
