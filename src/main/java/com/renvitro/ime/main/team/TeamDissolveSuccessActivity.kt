/*
 * Shows a confirmation screen after a team is dissolved. The screen reads the team name and type
 * that start puts into the intent. onCreate reads both back and fills in the team name. It shows
 * the hosted tip only for type 1, and the OK button closes the screen.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.databinding.ActivityTeamDissolveSuccessBinding

class TeamDissolveSuccessActivity : BaseViewInitActivity<ActivityTeamDissolveSuccessBinding>() {
    companion object {
        private const val KEY_TEAM_NAME = "team_name"
        private const val KEY_TEAM_TYPE = "team_type"

        fun start(activity: Activity, teamName: String, teamType: Int) {
            activity.startActivity(
                Intent()
                    .setClass(activity, TeamDissolveSuccessActivity::class.java)
                    .putExtra(KEY_TEAM_NAME, teamName)
                    .putExtra(KEY_TEAM_TYPE, teamType)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val teamName = intent.getStringExtra(KEY_TEAM_NAME)
        // When the extra is missing, the team type reads as -1.
        val teamType = intent.getIntExtra(KEY_TEAM_TYPE, -1)
        // A null or empty name, or any negative type, closes the screen before any view is bound.
        // For example, a launch without extras finishes at once.
        if (teamName.isNullOrEmpty() || teamType < 0) {
            finish()
            return
        }
        // Team type 1 is a hosted team
        val isHosted = teamType == 1
        binding.tvTeamName.text = teamName
        binding.tvTipHosted.isVisible = isHosted
        binding.tvOk.singleClick { finish() }
    }
}
