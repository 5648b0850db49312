/*
 * Supplies this feature's dependency-injection module and opens its screens for callers of the
 * team provider interface. Each start method except one builds an explicit intent to an activity
 * in this feature. startTeamDetail instead navigates by route path. init does nothing.
 */
package com.renvitro.ime.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.ITeamProvider
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.team.manage.TeamManageActivity
import org.koin.core.module.Module

class TeamProvider : ITeamProvider, DIModuleProvider {

    /**
     * Exposes teamFeatureModule so the DI container can load this feature's definitions.
     */
    override val koinModule: Module = teamFeatureModule

    override fun init(context: Context?) {
    }


    override fun startTeamPendingMember(activity: Activity) {
        val intent = Intent()
        intent.setClass(activity, TeamPendingMemberActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startTeamMemberInvite(context: Context, intentFlags: Int) {
        val intent = Intent().apply {
            setClass(context, TeamInviteActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; the
            // caller's flags are added on top.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            addFlags(intentFlags)
        }
        context.startActivity(intent)
    }

    override fun startTeamDepartment(activity: Activity) {
        val intent = Intent()
        intent.setClass(activity, TeamDepartmentActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startTeamWork(activity: Activity, teamId: Long) {
        Intent().apply {
            setClass(activity, TeamManageActivity::class.java)
            // The team id is passed under the key "mavericks:arg", so the receiving screen must
            // read it from that key.
            putExtra("mavericks:arg", teamId)
        }.let { activity.startActivity(it) }
    }

    override fun startTeamDetail(context: Context, teamId: Long) {
        // The route path and the "team_id" key must match what the destination screen expects.
        withRoute("/main/team/teamDetailActivity")
            .withLong("team_id", teamId)
            .navigation()
    }
}
