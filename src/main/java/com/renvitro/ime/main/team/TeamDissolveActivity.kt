/*
 * Runs a two-step confirmation before a team is dissolved. The team id, name and type arrive as
 * intent extras written by start. The first confirm press switches from the step tip to five check
 * rows. Confirm then stays disabled until every row is selected, and pressing it asks the view
 * model to dissolve the team. When the view model's success flow emits, the success screen opens
 * and this one finishes.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.addCommonHeaderBg
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityTeamDissolveBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class TeamDissolveActivity : BaseViewInitActivity<ActivityTeamDissolveBinding>() {

    companion object {

        private const val KEY_TEAM_ID = "team_id"
        private const val KEY_TEAM_NAME = "team_name"
        private const val KEY_TEAM_TYPE = "team_type"

        fun start(activity: Activity, teamId: Long, teamName: String, teamType: Int) {
            activity.startActivity(Intent().apply {
                setClass(activity, TeamDissolveActivity::class.java)
                putExtra(KEY_TEAM_ID, teamId)
                putExtra(KEY_TEAM_NAME, teamName)
                putExtra(KEY_TEAM_TYPE, teamType)
            })
        }
    }

    /**
     * False until the first confirm press; once true, the check rows are shown and confirm needs
     * every row selected.
     */
    private var isCheckMode = false
    /**
     * True when the team type extra is 1; before check mode it only decides which tip is shown.
     */
    private var isHosted = false

    // View model resolved through the Koin-backed Mavericks factory
    private val viewModel: TeamDissolveViewModel by lifecycleAwareLazy(this) {
        val factory = KoinViewModelFactory(application as KoinScopeComponent)
        factory.getViewModel(
            TeamDissolveViewModel::class.java.name,
            this,
            TeamDissolveViewModel::class,
            EmptyMavericksState::class
        )
    }

    /**
     * These are the five rows that must all be selected before dissolving; onConfirmClick and
     * updateViewState both scan this array.
     */
    private val checkViews: Array<AppCompatTextView> by lazy {
        arrayOf(
            binding.tvCheck1,
            binding.tvCheck2,
            binding.tvCheck3,
            binding.tvCheck4,
            binding.tvCheck5
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val teamId = intent.getLongExtra(KEY_TEAM_ID, -1)
        val teamName = intent.getStringExtra(KEY_TEAM_NAME)
        val teamType = intent.getIntExtra(KEY_TEAM_TYPE, -1)
        // Missing extras fall back to -1 or null, so a start without a valid id, name and type
        // closes the screen at once.
        if (teamId < 0 || teamName.isNullOrEmpty() || teamType < 0) {
            finish()
            return
        }
        isHosted = teamType == 1
        binding.root.addCommonHeaderBg()
        binding.tvTip.text = buildSpannedString {
            append(binding.getString(R.string.you_are_operating))
            color(Color.parseColor("#FF9F35")) { append(binding.getString(R.string.dissolve)) }
        }
        binding.tvTeamName.text = teamName
        binding.tvConfirm.singleClick { onConfirmClick(teamId) }
        binding.tvCancel.singleClick { finish() }
        checkViews.forEach {
            // Each tap flips the row's selected flag and recomputes whether confirm is enabled.
            it.singleClick { view ->
                view.isSelected = !view.isSelected
                updateViewState()
            }
        }

        updateViewState()
        // Each emission opens the success screen with the same name and type, then closes this
        // one.
        viewModel.teamDissolveSuccess.onEach {
            TeamDissolveSuccessActivity.start(this, teamName, teamType)
            finish()
        }.launchIn(lifecycleScope)
        registerCommonNetState(viewModel)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(navigationColor())
            .titleBar(binding.titleBar)
            .init()
    }

    private fun onConfirmClick(teamId: Long) {
        // Confirm must be pressed twice: the first press only enters check mode, and a later press
        // dissolves the team only if all rows are selected.
        if (isCheckMode) {
            if (checkViews.all { it.isSelected }) {
                viewModel.dissolveTeam(teamId)
            }
        } else {
            isCheckMode = true
            updateViewState()
        }
    }

    private fun updateViewState() {
        // Outside check mode confirm is always enabled. Inside it, four of five rows selected
        // gives false and five gives true.
        binding.tvConfirm.isEnabled = if (isCheckMode) {
            checkViews.all { it.isSelected }
        } else {
            true
        }
        binding.llStepTip.isVisible = !isCheckMode
        binding.llStepCheck.isVisible = isCheckMode
        // The confirm tip shows in check mode, or before it only for hosted teams; the check-mode
        // text takes priority.
        binding.tvConfirmTip.isVisible = isCheckMode || isHosted
        binding.tvConfirmTip.text = when {
            isCheckMode -> getString(R.string.team_dissolve_confirm_tip)
            isHosted -> getString(R.string.team_dissolve_confirm_tip_hosted)
            else -> null
        }
    }
}
