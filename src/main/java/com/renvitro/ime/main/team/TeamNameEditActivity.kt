/*
 * Lets the user rename a team. The activity reads the team id from its launch intent, passes it to
 * the view model, and fills the name field from the view model's teamName flow. Pressing confirm
 * opens a dialog that quotes the trimmed name, and only that dialog's confirm action calls
 * modifyTeamName. Success shows a toast and closes the screen, while failure goes to
 * ExceptionHandler; all three flows are collected in lifecycleScope.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityTeamNameEditBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class TeamNameEditActivity : BaseViewInitActivity<ActivityTeamNameEditBinding>() {

    companion object {

        private const val EXTRA_TEAM_ID = "team_id"

        /**
         * The team id travels as an extra under EXTRA_TEAM_ID, which onCreate reads back.
         */
        fun start(activity: Activity, teamId: Long) {

            with(activity) {
                val intent = Intent()
                intent.setClass(this, TeamNameEditActivity::class.java)
                intent.putExtra(EXTRA_TEAM_ID, teamId)
                startActivity(intent)
            }
        }

    }

    // The view model is created through the Koin-backed Mavericks factory held by the application.
    private val viewModel: TeamNameEditViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = TeamNameEditViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            viewModelClass.java.name,
            this,
            viewModelClass,
            EmptyMavericksState::class
        )
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.status_bar_color)
            .navigationBarColor(navigationColor())
            .titleBarMarginTop(binding.titleBar)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .setOnKeyboardListener { isPopup, keyboardHeight ->
                binding.tvConfirm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // While the keyboard is showing, the confirm button's bottom margin is 4dp;
                    // once the keyboard hides, it goes back to 66dp.
                    bottomMargin = if (isPopup) 4.dp else 66.dp
                }
            }
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, the id defaults to 0L, and that value is still passed to
        // setTeamId.
        val id = intent.getLongExtra(EXTRA_TEAM_ID, 0L)
        viewModel.setTeamId(id)

        binding.etName.doAfterTextChanged {
            // Only empty text disables confirm. Whitespace-only text keeps it enabled, and the
            // click handler then trims it to an empty string.
            binding.tvConfirm.isEnabled = !it.isNullOrEmpty()
        }

        binding.tvConfirm.singleClick {
            // Surrounding spaces are trimmed before the dialog, so "  Alpha " is shown and
            // submitted as "Alpha".
            showTeamNameModifyDialog(binding.etName.text.trim().toString())
        }

        binding.ivClear.singleClick {
            // Clearing the field fires the doAfterTextChanged listener, which then disables
            // confirm.
            binding.etName.setText(null)
        }

        viewModel.teamName.onEach {
            binding.etName.setText(it)
            // setText fires the text listener, which enables confirm for any non-empty name.
            // Disabling it afterwards keeps confirm off until the user edits the loaded name.
            binding.tvConfirm.isEnabled = false
        }.launchIn(lifecycleScope)

        viewModel.teamNameModifySuccess.onEach {
            toast(getString(R.string.modified))
            // The toast is shown first, then the screen closes.
            finish()
        }.launchIn(lifecycleScope)

        viewModel.teamNameModifyFailed.onEach {
            ExceptionHandler.handle(this, it)
        }.launchIn(lifecycleScope)

    }

    private fun showTeamNameModifyDialog(teamName: String) {

        showCommonDialogABTitle(
            title = getString(R.string.modify_team_name),
            content = getString(
                R.string.modify_team_name_confirm, buildSpannedString {
                    color(getColor(R.color.primary_color)) {
                        append(teamName)
                    }
                }
            ),
            confirmText = getString(R.string.confirm),
            onConfirm = {
                viewModel.modifyTeamName(teamName)
            }
        )

    }

}
