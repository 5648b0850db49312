/*
 * Lets the user renew a team's subscription. start passes the team id as an extra, and the pay
 * button asks the ViewModel to renew that team. When the new expiration arrives, the screen opens
 * PaySuccessActivity with it and closes itself.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.main.databinding.ActivityRenewTeamBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class TeamRenewActivity : BaseViewInitActivity<ActivityRenewTeamBinding>() {
    companion object {
        private const val EXTRA_TEAM_ID = "team_id"

        fun start(activity: Activity, teamId: Long) {
            val intent = Intent()
            intent.setClass(activity, TeamRenewActivity::class.java)
            intent.putExtra(EXTRA_TEAM_ID, teamId)
            activity.startActivity(intent)
        }
    }

    // Resolved through Koin from the application's scope component
    private val viewModel: TeamRenewViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = TeamRenewViewModel::class
        // The application object must implement KoinScopeComponent, or this cast fails.
        val factory = KoinViewModelFactory(application as KoinScopeComponent)
        factory.getViewModel(
            viewModelClass.java.name,
            this,
            viewModelClass,
            EmptyMavericksState::class
        ) as TeamRenewViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerCommonNetState(viewModel)

        binding.tvPay.singleClick {
            // Falls back to 0 when the extra is absent, as when the screen is launched other than
            // through start.
            val teamId = intent.getLongExtra(EXTRA_TEAM_ID,0)
            viewModel.renewTeam(teamId)
        }

        // flowWithLifecycle collects only while the activity is at least STARTED, so the success
        // screen is opened only from a visible activity.
        viewModel.teamExpirationState.onEach {
            PaySuccessActivity.start(this,it.expiration)
            // Finishing drops the renew screen from the back stack, so going back from the success
            // screen does not return here.
            finish()
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }
}
