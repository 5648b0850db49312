/*
 * Shows the screen after a user joins or applies to a team. start launches it in a fresh task,
 * passing the team name and a Type ordinal. onCreate reads these back, picks a layout for the
 * ViewStub and binds the matching view in the inflate listener. Back presses are ignored, so the
 * OK button is the only way out. It routes to the app's main screen (Join) or the team invitation
 * screen (Apply), then finishes.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivitiyTeamJoinSuccessBinding
import com.renvitro.ime.main.databinding.LayoutTeamApplySuccessBinding
import com.renvitro.ime.main.databinding.LayoutTeamJoinSuccessBinding
import com.gyf.immersionbar.ImmersionBar

class TeamJoinSuccessActivity : BaseViewInitActivity<ActivitiyTeamJoinSuccessBinding>() {

    companion object {
        private const val EXTRA_TEAM_NAME = "team_name"
        private const val EXTRA_TYPE = "type"
        fun start(activity: Activity, teamName: String, type: Type) {
            activity.startActivity(
                Intent().also {
                    it.setClass(activity, TeamJoinSuccessActivity::class.java)
                    // CLEAR_TASK with NEW_TASK makes this activity the only one in its task, so
                    // there is no screen behind it to go back to.
                    it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    it.putExtra(EXTRA_TEAM_NAME, teamName)
                    // The enum travels as its ordinal and onCreate indexes Type.values() with it,
                    // so reordering the constants changes the meaning. A missing extra reads as 0,
                    // which is Join.
                    it.putExtra(EXTRA_TYPE, type.ordinal)
                }
            )
        }
    }

    enum class Type {
        Join,
        Apply
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(navigationColor())
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The team name is required. Launching without it throws a NullPointerException here.
        val name = intent.getStringExtra(EXTRA_TEAM_NAME)!!
        val type = Type.values()[intent.getIntExtra(EXTRA_TYPE, 0)]
        binding.viewStub.also {
            it.layoutResource = when (type) {
                Type.Join -> R.layout.layout_team_join_success
                Type.Apply -> R.layout.layout_team_apply_success
            }
            // The listener has to be set before inflate(), because it runs during that call.
            it.setOnInflateListener { _, inflated ->
                when (type) {
                    Type.Join -> LayoutTeamJoinSuccessBinding.bind(inflated)
                        .also { b -> bindJoinView(b, name) }
                    Type.Apply -> LayoutTeamApplySuccessBinding.bind(inflated)
                        .also(::bindApplyView)
                }
            }
        }.inflate()
    }

    /**
     * Left empty so that back does nothing.
     */
    override fun onBackPressed() {}

    private fun bindJoinView(binding: LayoutTeamJoinSuccessBinding, teamName: String) {
        binding.tvTeamName.text = teamName
        binding.tvOk.singleClick {
            val app =
                "/app/default".toRoute<IAppProvider>()
            app?.startMain(this@TeamJoinSuccessActivity)
            finish()
        }
    }

    private fun bindApplyView(binding: LayoutTeamApplySuccessBinding) {
        binding.tvOk.singleClick {
            val main = "/main/default".toRoute<IMainProvider>()
            // The invitation screen is opened with the Login action and true.
            main?.startTeamInvitation(this@TeamJoinSuccessActivity, TeamInvitationAction.Login, true)
            finish()
        }
    }
}
