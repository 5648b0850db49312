/*
 * Lets the user pick team members, possibly across several departments, and hands the chosen
 * member ids back to the calling screen. The department view model supplies the member map. The
 * choice view model keeps checked ids per department, seeded from the first non-empty member map
 * and updated on every later one. Its checked map drives the selected count and the done button.
 * Tapping done either asks for confirmation through a dialog or sets the result and finishes.
 */
package com.renvitro.ime.team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.team.databinding.ActivityTeamMemberChoiceBinding
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent

class TeamMemberChoiceActivity : BaseViewInitActivity<ActivityTeamMemberChoiceBinding>() {

    // View models are resolved through the application's Koin scope
    private val viewModel: TeamDepartmentViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = TeamDepartmentViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent)
            .getViewModel(viewModelClass.java.name, this, viewModelClass, TeamDepartmentState::class)
    }

    /**
     * Holds the checked ids per department and is linked to the department view model only through
     * init in onCreate.
     */
    private val addViewModel: TeamMemberChoiceViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = TeamMemberChoiceViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent)
            .getViewModel(viewModelClass.java.name, this, viewModelClass, TeamMemberChoiceState::class)
    }

    /**
     * Stays true until the first non-empty member map arrives; that map seeds the checked state,
     * and later maps only update it.
     */
    private var isNeedInitState = true

    companion object {
        /**
         * Launches the screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    TeamMemberChoiceActivity::class.java
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvDone.singleClick {
            val checkDepartmentMap = withState(addViewModel) { it.checkDepartmentMap }
            // The dialog appears only when a department with a key above zero has at least one
            // checked member; for example {0: [5], 3: [7]} shows it, while {0: [5]} goes straight
            // to the result.
            val showChoiceDialog =
                checkDepartmentMap.entries.any { it.key > 0 && it.value.checkMemberIds.isNotEmpty() }
            if (showChoiceDialog) {
                showChoiceMemberDialog()
            } else {
                handleChoiceMember()
            }
        }
        // Runs init in the lifecycle scope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            addViewModel.init(viewModel)
        }

        viewModel.onEach(
            TeamDepartmentState::teamMemberMap,
            uniqueOnly("member")
        ) { memberMap ->
            if (memberMap.isNullOrEmpty()) return@onEach
            if (isNeedInitState) {
                isNeedInitState = false
                addViewModel.initCheckDepartmentMap()
            } else {
                addViewModel.updateCheckDepartmentMap()
            }
        }

        addViewModel.onEach(TeamMemberChoiceState::checkDepartmentMap) { departmentMap ->
            val size = departmentMap.values.map { it.checkMemberIds }.flatten().toSet().size
            binding.tvSelectedCount.text =
                getString(R.string.select_member_count, size)
            // With nothing checked, done is disabled and shows the plain label; otherwise its
            // label carries the count.
            if (size == 0) {
                binding.tvDone.isEnabled = false
                binding.tvDone.text = getString(R.string.messages_button_mentionconfirm)
            } else {
                binding.tvDone.isEnabled = true
                binding.tvDone.text =
                    getString(R.string.messages_button_mentionconfirmmulti, size)
            }
        }
    }

    private fun handleChoiceMember() {
        val checkedList = withState(addViewModel) { it.checkDepartmentMap }
        val result = Intent()
        // Joins each department's id list with + in map order, and the ids go back as an array
        // under the key data.
        val checkedId = checkedList.values.map { it.checkMemberIds }.reduce { acc, x -> acc + x }
        result.putExtra("data", checkedId.toTypedArray())
        setResult(RESULT_OK, result)
        this.finish()
    }

    private fun showChoiceMemberDialog() {
        // The dialog is built only inside the ensurePermission callback; confirming takes the same
        // result path as the no-dialog case.
        viewModel.ensurePermission {
            showCommonDialogABTitle(
                getString(R.string.contacts_title_multipledepartment),
                getString(R.string.contacts_description_multipledepartment),
                getString(R.string.contacts_button_multipledepartment_cancel),
                getString(R.string.contacts_button_multipledepartment_add),
                onConfirm = {
                    handleChoiceMember()
                }
            )
        }
    }
}
