/*
 * Exposes the plan feature to the router by supplying the Koin module, the activity class, and an
 * entry point. The entry point either opens PlanActivity or shows a toast, depending on the
 * resolved team id.
 */
package com.renvitro.ime.plan

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference
import org.koin.core.module.Module

class PlanProvider : IPlanProvider, DIModuleProvider {

    override val koinModule: Module = planFeatureModule

    override fun init(context: Context) {
    }

    private val commonPreference: CommonPreference
        get() = DataSourceManager.dataSourceComponent.commonPreference

    override fun startPlan(context: Context, disableInt: Int, teamId: Long?) {
        val id = teamId ?: commonPreference.currentTeamId
        // Only a resolved id of 0 opens the plan screen. For example, with teamId null, a stored
        // team id of 5 and a positive disableInt, the user sees a toast. Nothing happens when
        // disableInt is 0 or less.
        if (id == 0L) {
            val intent = Intent()
            intent.setClass(context, PlanActivity::class.java)
            if (context !is Activity) {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } else if (disableInt > 0) {
            context.toast(disableInt)
        }
    }

    override val planActivity: Class<*>
        get() = PlanActivity::class.java
}
